// Stand-in for the 96k media SDK's MediaServer: asks the 96k media service (a server that can't be
// had; talrivel.sdk.base points at its stand-in) for the stream URLs of a media code on line one or
// line two, and hands the reply's JSON to the listener on the main thread.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MediaServer {

    public interface OnPreparedListener {
        void onPrepared(JSONObject jsonObject);

        void onPrepared(String output);

        void onError();
    }

    public static void prepareNetworkStreamAsync(final String code, final boolean secondLine, final OnPreparedListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    String base = System.getProperty("talrivel.sdk.base", "http://127.0.0.1:8800/");
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "96k/stream?code="
                            + URLEncoder.encode(code, "UTF-8") + "&line=" + (secondLine ? 2 : 1)).openConnection();
                    if (connection.getResponseCode() == 200) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] buf = new byte[4096];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                            }
                        }
                        json = new JSONObject(out.toString("UTF-8"));
                    }
                } catch (Exception e) {
                    json = null;
                }
                final JSONObject reply = json;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reply != null) {
                            listener.onPrepared(reply);
                        } else {
                            listener.onError();
                        }
                    }
                });
            }
        }, "96k-stand-in").start();
    }
}
