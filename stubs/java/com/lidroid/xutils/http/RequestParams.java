// Stand-in for the xUtils 2 HTTP API: the body fields of a request, sent as an url-encoded
// UTF-8 form, or as multipart/form-data once a file has been added.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>(); // String or File
    private final String boundary = "----FormBoundary" + Long.toHexString(System.nanoTime());
    private boolean multipart;

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        // Here a null file becomes an empty text field and leaves the body url-encoded, whereas in
        // xUtils 2 a null file is refused by its FileBody with an IllegalArgumentException.
        values.add(file == null ? "" : file);
        multipart |= file != null;
    }

    /** Used by HttpUtils. */
    public String getContentType() {
        return multipart ? "multipart/form-data; boundary=" + boundary
                : "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Used by HttpUtils. */
    public long getContentLength() {
        long length = 0;
        for (Object piece : pieces()) {
            length += piece instanceof File ? ((File) piece).length() : ((byte[]) piece).length;
        }
        return length;
    }

    /** Used by HttpUtils. */
    public void writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        for (Object piece : pieces()) {
            if (piece instanceof byte[]) {
                out.write((byte[]) piece);
                continue;
            }
            InputStream in = new FileInputStream((File) piece);
            try {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        }
    }

    /** The body as byte arrays and files, in order. */
    private List<Object> pieces() {
        List<Object> pieces = new ArrayList<Object>();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            if (!multipart) {
                try {
                    text.append(i == 0 ? "" : "&").append(URLEncoder.encode(names.get(i), "UTF-8"))
                            .append('=').append(URLEncoder.encode((String) value, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            text.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                    .append(names.get(i)).append('"');
            if (value instanceof File) {
                text.append("; filename=\"").append(((File) value).getName())
                        .append("\"\r\nContent-Type: application/octet-stream");
            }
            text.append("\r\n\r\n");
            if (value instanceof File) {
                pieces.add(text.toString().getBytes(StandardCharsets.UTF_8));
                pieces.add(value);
                text.setLength(0);
            } else {
                text.append(value);
            }
            text.append("\r\n");
        }
        if (multipart) {
            text.append("--").append(boundary).append("--\r\n");
        }
        pieces.add(text.toString().getBytes(StandardCharsets.UTF_8));
        return pieces;
    }
}
