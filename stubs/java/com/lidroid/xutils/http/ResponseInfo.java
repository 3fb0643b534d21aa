// Stand-in for the xUtils 2 HTTP API: the reply handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    /**
     * Only the body is kept here, unlike xUtils, whose ResponseInfo also carries the status code
     * and headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
