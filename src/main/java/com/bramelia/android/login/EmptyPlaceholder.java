/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bramelia.android.login;

class EmptyPlaceholder
{
}
