/*
 * Sends form-encoded POST requests. Callers collect parameters and headers with addParam and
 * addHeader, then post runs the request on a new thread and gives the body, status code and error
 * message to the listener on the main thread. Status 200 gives data, other statuses give the
 * server's message, -1 marks a timeout and -2 any other failure. Parameters and headers stay in
 * the maps after a call, so a later post on the same object sends them again along with its
 * operation value.
 */
package com.selraren.mobileframe.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能描述：POST请求，在后台线程发送，在主线程回调
 */
public class HttpRequest {
    /**
     * In milliseconds, used for both connecting and reading; 15000 is fifteen seconds.
     */
    private static final int TIMEOUT = 15000;
    /**
     * LinkedHashMap keeps insertion order, so parameters are sent in the order they were added,
     * and adding a name again replaces its value in its first position.
     */
    private Map<String, String> mParams = new LinkedHashMap<String, String>();
    private Map<String, String> mHeaders = new LinkedHashMap<String, String>();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is accepted but not stored.
     */
    public HttpRequest(Context context) {
    }

    public void addParam(String name, String value) {
        mParams.put(name, value);
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    /**
     * @param operation 业务编码，不为空时作为参数operation发送
     */
    public void post(final String url, String operation, final OnCallbackListener listener) {
        if (!TextUtils.isEmpty(operation)) {
            // The operation goes into the same map as other parameters, so an operation parameter
            // added by hand is overwritten.
            mParams.put("operation", operation);
        }
        new Thread() {
            @Override
            public void run() {
                String data = null;
                int statusCode;
                String errorMsg = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // Set before the custom headers, so a caller's Content-Type header replaces
                    // it.
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    OutputStream out = conn.getOutputStream();
                    // Writing the body sends the request, and getResponseCode below then waits for
                    // the reply within the read timeout.
                    out.write(encodeParams().getBytes("UTF-8"));
                    out.close();
                    statusCode = conn.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // Only 200 reads a body; other success codes such as 201 are reported with
                        // null data and the response message.
                        data = read(conn.getInputStream());
                    } else {
                        errorMsg = conn.getResponseMessage();
                    }
                    conn.disconnect();
                } catch (SocketTimeoutException e) {
                    // A timeout while connecting or reading becomes -1, with data and errorMsg
                    // both null.
                    statusCode = -1;
                } catch (Exception e) {
                    // Any other exception, such as a malformed URL or a refused connection,
                    // becomes -2.
                    statusCode = -2;
                }
                final String fData = data;
                final int fStatusCode = statusCode;
                final String fErrorMsg = errorMsg;
                // The listener runs on the main looper even after a failure, so callers can touch
                // views directly.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCallback(fData, fStatusCode, fErrorMsg);
                    }
                });
            }
        }.start();
    }

    private String encodeParams() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // The whole body is decoded as UTF-8, whatever charset the response declares.
        return out.toString("UTF-8");
    }

    public interface OnCallbackListener {
        void onCallback(String data, int statusCode, String errorMsg);
    }
}
