package com.bramelia.android;

/**
 * Id of the analytics XML resource.
 */
public final class AnalyticsIds {

    /**
     * This blank final is not a compile-time constant, so reads trigger class initialization.
     */
    public static final int analytics;

    static {
        // This value lies outside the string-id range above.
        analytics = 2131165184;
    }
}
