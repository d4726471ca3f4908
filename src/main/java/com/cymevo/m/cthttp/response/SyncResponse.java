/*
 * Bundles one request's outcome in final fields set once by the constructor: status code,
 * exception, parsed data and the raw BaseResponse. No getter derives anything; each returns
 * exactly what was passed in, null included.
 */
package com.cymevo.m.cthttp.response;

/**
 * 一次请求的结果：statusCode为0表示成功，负数为错误码
 */
public class SyncResponse<ResponseData> {
    private final int statusCode;
    private final Exception exception;
    private final ResponseData responseData;
    private final BaseResponse baseResponse;

    public SyncResponse(int statusCode, Exception exception, ResponseData responseData,
                        BaseResponse baseResponse) {
        this.statusCode = statusCode;
        this.exception = exception;
        this.responseData = responseData;
        this.baseResponse = baseResponse;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Exception getException() {
        return exception;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
