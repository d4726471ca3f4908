// Stand-in for the X5 web view (com.tencent.smtt): an SSL error, as android.webkit reports it.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
