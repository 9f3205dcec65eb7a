/*
 * Lets reflowable content move within an item before the pager turns.
 */
package com.bramelia.android.reader;

interface TouchNavigator {
    public boolean tryGoNext(boolean smooth);
    public boolean tryGoPrevious(boolean smooth);
    void onTapAt(float x, float y);
}
