/*
 * Subclasses turn the response text into T with parseContent, which throws on bad input. onSuccess
 * and onError forward to the caller's Listener when one was given and otherwise do nothing.
 * BaseRequest posts these calls to the main thread.
 */
package com.cymevo.m.cthttp.listener;

import com.cymevo.m.cthttp.response.BaseResponse;

/**
 * 解析响应内容，并把结果交给调用方的Listener
 */
public abstract class BaseListener<T> {

    public interface Listener<T> {
        void onSuccess(T t, BaseResponse baseResponse);

        void onError(int errorCode, Exception exception, BaseResponse baseResponse);
    }

    /**
     * Null when built with the no-argument constructor.
     */
    private Listener listener;

    public BaseListener() {
    }

    public BaseListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * 把响应内容解析成目标对象，解析失败抛出异常
     */
    public abstract T parseContent(String content) throws Exception;

    @SuppressWarnings("unchecked")
    public void onSuccess(T t, BaseResponse baseResponse) {
        if (listener != null) {
            listener.onSuccess(t, baseResponse);
        }
    }

    public void onError(int errorCode, Exception exception, BaseResponse baseResponse) {
        if (listener != null) {
            listener.onError(errorCode, exception, baseResponse);
        }
    }
}
