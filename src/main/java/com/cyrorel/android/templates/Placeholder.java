/*
 * Empty public final class with no fields or methods.
 */
package com.cyrorel.android.templates;

public final class Placeholder {

}
