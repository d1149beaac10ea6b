package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A touch on the screen: raw screen coordinates, uptime and wall clock time in milliseconds.
 */
public final class TouchPoint {
    public final int x;
    public final int y;
    /**
     * The two times come from different clocks, so they should not be mixed in arithmetic.
     */
    public final long uptime;
    public final long time;

    public TouchPoint(int x, int y, long uptime, long time) {
        this.x = x;
        this.y = y;
        this.uptime = uptime;
        this.time = time;
    }
}
