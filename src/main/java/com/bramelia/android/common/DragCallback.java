/*
 * Receives the pointer position and touch offset while a drag moves and once more when it ends.
 */
package com.bramelia.android.common;

public interface DragCallback
{
    void onDragMove(float lastPointX, float lastPointY, float touchOffset);
    void onDragEnd(float lastPointX, float lastPointY, float touchOffset);
}
