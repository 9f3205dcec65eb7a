package com.bramelia.android.common;

/**
 * A drag point in list coordinates, tested against bands of the given size along the list's
 * edges.
 */
class ScrollBounds
{
    final float x;
    final float y;
    final float edge;

    ScrollBounds(float x, float y, float edge) {
        this.x = x;
        this.y = y;
        this.edge = edge;
    }

    boolean isAtLeftEdge() {
        return x < edge;
    }

    boolean isAtRightEdge(int width) {
        return x > width - edge;
    }

    boolean isAtTopEdge() {
        return y < edge;
    }

    boolean isAtBottomEdge(int height) {
        return y > height - edge;
    }
}
