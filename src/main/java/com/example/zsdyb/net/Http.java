/*
 * Runs each request on its own new thread: post URL-encodes a map as a form body, posts it, parses
 * the JSON answer and hands the result to a Handler, while md5_encrypt and getService build the
 * sign that callers put in the map before posting.
 */
package com.example.zsdyb.net;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Sends the backend's signed POST forms off the main thread.
 */
public class Http {
    private static final String SECRET = "YOUR_SIGN_SECRET";

    /**
     * Posts map as a form to url and sends Message(what, bean) to handler, the answer parsed into
     * clazz. A failed request or an answer whose ret is not 200 sends Message(what, null).
     */
    public static void post(Context context, final String url, final Map<String, Object> map, final Handler handler,
                            final Class<?> clazz, final int what) {
        // Nothing joins this thread, so the only result the caller sees is the message sent to
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object bean = null;
                try {
                    StringBuilder form = new StringBuilder();
                    // Pairs appear in the map's iteration order, joined by &, with keys and values
                    // encoded; a null value is sent as the text null through String.valueOf.
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    Gson gson = new Gson();
                    JsonObject json = gson.fromJson(body.toString("UTF-8"), JsonObject.class);
                    // An empty body makes fromJson return null, so has then throws and the catch
                    // turns it into a null bean like any other failure.
                    if (json.has("ret") && json.get("ret").getAsInt() == 200) {
                        bean = gson.fromJson(json, clazz);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try in every case, so the handler gets exactly one message per
                // call, and obj is null unless ret was 200.
                handler.obtainMessage(what, bean).sendToTarget();
            }
        }).start();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String md5_encrypt(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // Formatter treats a negative byte as unsigned here, so -1 prints as ff and the 16
                // digest bytes always give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The tail of every sign: "service", the service's name, then the secret. */
    public static String getService(String service) {
        // For example, getService("Apply.checkifapply") gives serviceApply.checkifapply followed
        // by the secret; ErrorPathsTest puts key and value pairs such as member_id0 in front
        // before hashing.
        return "service" + service + SECRET;
    }
}
