// Stand-in for the X5 web view (com.tencent.smtt): answers an SSL error (handed on to android.webkit).
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
