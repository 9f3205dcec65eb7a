/*
 * An empty final class that holds no fields, methods or state.
 */
package com.bramelia.android;

public final class Placeholder {
}
