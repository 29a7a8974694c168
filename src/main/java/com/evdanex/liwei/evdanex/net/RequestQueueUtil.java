package com.evdanex.liwei.evdanex.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueUtil {

    /**
     * A new, started queue; MainApplication keeps the one it makes at start.
     */
    public static RequestQueue getRequestQueue(Context context) {
        // It uses the application context, so the queue does not keep an activity alive.
        return Volley.newRequestQueue(context.getApplicationContext());
    }
}
