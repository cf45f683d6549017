/*
 * Holds an x and y pair of doubles, both set once in the constructor and only read afterwards
 * through the getters.
 */
package com.norvator.ikatastr.core.model;

/**
 * A point on the plane that CoordinateConverter projects to.
 */
public final class ConvertedCoordinate {
    private final double x;
    private final double y;

    public ConvertedCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }
}
