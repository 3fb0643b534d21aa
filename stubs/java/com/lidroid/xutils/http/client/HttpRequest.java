// Stand-in for the xUtils 2 HTTP API: holds the request method enum the callers name.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * Only POST here, unlike xUtils, which also has GET and others.
     */
    public enum HttpMethod { POST }
}
