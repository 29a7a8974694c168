/*
 * Stand-in for the TalkingData analytics SDK's TCAgent, which no package registry here serves.
 * It keeps the three calls that MainApplication makes and sends nothing anywhere: with LOG_ON it
 * logs that it was started.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON = false;

    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        if (LOG_ON) {
            Log.i(TAG, "analytics stand-in started for " + context.getPackageName());
        }
    }

    /**
     * Unlike the real SDK, this never captures or reports crashes.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        if (LOG_ON) {
            Log.i(TAG, "report uncaught exceptions: " + report);
        }
    }
}
