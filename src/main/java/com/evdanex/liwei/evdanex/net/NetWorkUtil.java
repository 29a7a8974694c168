/*
 * Sends string POST and GET requests through the application's shared Volley queue, each with a
 * 5-second timeout and no retries; results reach the caller's listeners.
 */
package com.evdanex.liwei.evdanex.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evdanex.liwei.evdanex.MainApplication;

import java.util.Map;

public class NetWorkUtil {
    private static volatile NetWorkUtil mNetWorkUtil;
    /**
     * Taken from MainApplication when the single instance is created, so that queue must exist
     * before the first getNetWorkUtil call.
     */
    private RequestQueue mRequestQueue = MainApplication.mRequestQueue;

    public static NetWorkUtil getNetWorkUtil() {
        if (mNetWorkUtil == null) {
            synchronized (NetWorkUtil.class) {
                if (mNetWorkUtil == null) {
                    mNetWorkUtil = new NetWorkUtil();
                }
            }
        }
        return mNetWorkUtil;
    }

    public StringRequest postRequest(String url, final Map<String, String> map, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // A 5000 ms timeout with zero retries means a request that times out goes straight to the
        // error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
        return stringRequest;
    }

    /**
     * GET variant with no body and the same single-attempt policy; the queued request is returned
     * so the caller can cancel it.
     */
    public StringRequest getRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, errorListener);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(stringRequest);
        return stringRequest;
    }
}
