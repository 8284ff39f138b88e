package com.meldazo.mylanmsu.mycolor.utils;

import android.content.Context;
import android.os.RecoverySystem;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

/**
 * The app's Volley queue, opened by init(Context), and the byte downloads that go through it.
 */
public class VolleyUtils
{
    private static RequestQueue requestQueue;

    public static void init(Context context)
    {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Fetches url's bytes. The progress listener, when given, hears 100 once the body has arrived,
     * on Volley's thread; the other listeners are called on the main thread after it.
     */
    public static void download(String url, final RecoverySystem.ProgressListener progressListener, final Response.Listener<byte[]> listener, Response.ErrorListener errorListener)
    {
        requestQueue.add(new Request<byte[]>(Request.Method.GET, url, errorListener)
        {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
            {
                if (progressListener != null)
                    progressListener.onProgress(100);
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] response)
            {
                listener.onResponse(response);
            }
        });
    }
}
