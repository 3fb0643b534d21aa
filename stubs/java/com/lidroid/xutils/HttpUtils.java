// Stand-in for the xUtils 2 HTTP API: sends a request with java.net.HttpURLConnection on a
// background thread and reports to the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, whereas in xUtils 2 send returns an HttpHandler through which a caller can
     * cancel the request.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callBack.onStart();
        } else {
            main.post(new Runnable() {
                public void run() {
                    callBack.onStart();
                }
            });
        }
        new Thread("HttpUtils " + url) {
            @Override
            public void run() {
                try {
                    final String body = post(method, url, params, callBack);
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(body));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(e.toString(), e), e.getMessage());
                        }
                    });
                }
            }
        }.start();
    }

    private String post(HttpRequest.HttpMethod method, String url, RequestParams params,
            final RequestCallBack<String> callBack) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            // params is used with no null check, so a null RequestParams throws here and goes to
            // onFailure; xUtils 2 accepts null params and sends the request without a body.
            conn.setRequestProperty("Content-Type", params.getContentType());
            final long total = params.getContentLength();
            conn.setFixedLengthStreamingMode(total);
            OutputStream out = new FilterOutputStream(conn.getOutputStream()) {
                private long sent;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    out.write(b, off, len);
                    sent += len;
                    final long current = sent;
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onLoading(total, current, true);
                        }
                    });
                }
            };
            params.writeTo(out);
            out.close();
            int status = conn.getResponseCode();
            if (status >= 300) {
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
