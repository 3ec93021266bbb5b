/*
 * Sends the SDK's user requests to the cloud API over HttpURLConnection, each as a POST on a fresh
 * worker thread, and hands the outcome back through a Handler on the main Looper, so callbacks run
 * on the UI thread. login sends a UTF-8 form and reports through FetchDataCallback; uploadAvatar
 * sends the raw file bytes and reports through the Volley-style Response listeners. Both build
 * their request with open, send and readBody, and both disconnect in a finally whatever the
 * outcome. Answers are parsed leniently: text that is not JSON becomes null rather than an
 * exception.
 */
package com.talvefen.sdk.api.v1.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvefen.sdk.config.BuildConfig;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.sdk.volley.Response;
import com.talvefen.sdk.volley.VolleyError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * The user calls of the SDK's v1 cloud API (api.iot.example/v1): login and avatar upload. Each
 * request runs on its own worker thread; its result is delivered on the main Looper.
 */
public class UserAPIHelper {
    private static final String HOST = "api.iot.example/v1";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 15 * 1000;

    /**
     * Bound to the main Looper whichever thread builds the helper, so every result posted from a
     * worker thread runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UserAPIHelper(Context context) {
    }

    /** http or https by BuildConfig.API_HTTPS. */
    protected static String baseUrl() {
        // The flag is read on every call, so changing it affects the next request.
        return (BuildConfig.API_HTTPS ? "https://" : "http://") + HOST;
    }

    /**
     * POST /user/login with the form fields account, pwd and code. HTTP 200 goes to
     * OnFetchDataSuccess with the answer's error_code (0 when it has none) and the answer text;
     * any other status or an I/O failure goes to OnFetchDataFailed.
     */
    public void login(final String account, final String pwd, final String countryCode, final FetchDataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String form;
                try {
                    // Encoding runs before any connection opens, and its IOException (an
                    // unsupported charset) is reported as status 0 with no body. A null field is
                    // sent as an empty value, e.g. a null countryCode gives "code=".
                    form = "account=" + encode(account) + "&pwd=" + encode(pwd) + "&code=" + encode(countryCode);
                } catch (IOException e) {
                    deliverFailure(callback, 0, e, null);
                    return;
                }
                HttpURLConnection conn = null;
                try {
                    conn = open(baseUrl() + "/user/login", "application/x-www-form-urlencoded; charset=UTF-8");
                    send(conn, form.getBytes("UTF-8"));
                    // getResponseCode performs the exchange and blocks up to the connect and read
                    // timeouts; a timeout surfaces as an IOException and goes to the catch below.
                    final int status = conn.getResponseCode();
                    final String body = readBody(conn, status);
                    LogUtil.d("login answer " + status + ": " + body);
                    if (status == HttpURLConnection.HTTP_OK) {
                        // An HTTP 200 can still carry an error_code in its JSON; a body without
                        // one, or not JSON, gives 0, so callers must check both values.
                        final int errorCode = errorCode(body);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.OnFetchDataSuccess(status, errorCode, body);
                            }
                        });
                    } else {
                        // A non-200 answer keeps its status and body, e.g. a 401 arrives as
                        // OnFetchDataFailed(401, IOException("HTTP 401"), errorBody).
                        deliverFailure(callback, status, new IOException("HTTP " + status), body);
                    }
                } catch (IOException e) {
                    LogUtil.e("login failed: " + e);
                    // Status 0 marks a failure with no HTTP answer: connecting, sending or reading
                    // threw.
                    deliverFailure(callback, 0, e, null);
                } finally {
                    // Disconnect runs on every path once open succeeded, including failures and
                    // non-200 answers.
                    if (conn != null) conn.disconnect();
                }
            }
        }, "talvefen-login").start();
    }

    /**
     * POST /user/avatar?token=... with the image file as the body. An answer with "result" true goes
     * to the listener as its text; an error answer, a non-200 status or an I/O failure goes to the
     * error listener.
     */
    public void uploadAvatar(final String token, final Response.ErrorListener errorListener,
                             final Response.Listener<String> listener, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // The whole file is read into memory before connecting, so a missing file
                    // fails here without any request; its size then sets the fixed body length in
                    // send.
                    byte[] image = readFile(file);
                    // The content type is guessed from the file name's extension; a name with no
                    // known extension, e.g. "avatar", falls back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    conn = open(baseUrl() + "/user/avatar?token=" + encode(token),
                            type != null ? type : "application/octet-stream");
                    send(conn, image);
                    int status = conn.getResponseCode();
                    final String body = readBody(conn, status);
                    LogUtil.d("avatar answer " + status + ": " + body);
                    if (status != HttpURLConnection.HTTP_OK) {
                        deliverError(errorListener, new VolleyError("HTTP " + status));
                        return;
                    }
                    JSONObject json = parse(body);
                    // Success needs both HTTP 200 and a JSON body whose result is true; a missing
                    // result counts as false.
                    if (json == null || !json.optBoolean("result", false)) {
                        deliverError(errorListener, new VolleyError(errorText(json, body)));
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    LogUtil.e("avatar upload failed: " + e);
                    deliverError(errorListener, new VolleyError(e));
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }, "talvefen-avatar").start();
    }

    /**
     * Posts to the main thread like the success paths, so each request yields one callback on the
     * same thread; a null callback drops it.
     */
    private void deliverFailure(final FetchDataCallback callback, final int status, final Throwable error,
                                final String body) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.OnFetchDataFailed(status, error, body);
            }
        });
    }

    private void deliverError(final Response.ErrorListener errorListener, final VolleyError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) errorListener.onErrorResponse(error);
            }
        });
    }

    /**
     * Every request here is a POST with a body; caching is off so each answer comes from the
     * server.
     */
    private static HttpURLConnection open(String url, String contentType) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        return conn;
    }

    private static void send(HttpURLConnection conn, byte[] body) throws IOException {
        // Fixed-length streaming sends Content-Length and writes the bytes without buffering them
        // again; it has to be set before getOutputStream.
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private static String readBody(HttpURLConnection conn, int status) throws IOException {
        // From status 400 up the body comes through getErrorStream, because getInputStream would
        // throw; getErrorStream can be null when there is no body, which gives an empty string.
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) return "";
        return new String(readAll(in), "UTF-8");
    }

    private static byte[] readFile(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    /**
     * Reads in 4096-byte chunks until end of stream and closes the stream in every case, so
     * callers need not close it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * A null value becomes an empty string instead of throwing.
     */
    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return null;
        }
    }

    private static int errorCode(String body) {
        JSONObject json = parse(body);
        return json == null ? 0 : json.optInt("error_code", 0);
    }

    /**
     * Takes error_description, falling back to error only when error_description is absent; an
     * empty result falls back to the raw body, e.g. {"result":false} gives "upload refused:
     * {"result":false}".
     */
    private static String errorText(JSONObject json, String body) {
        if (json == null) return "bad answer: " + body;
        String text = json.optString("error_description", json.optString("error", ""));
        return text.isEmpty() ? "upload refused: " + body : text;
    }
}
