// Stand-in for the X5 web view (com.tencent.smtt): the X5 core's extension (there is none: WebView answers null).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setWebViewClientExtension(IX5WebViewClientExtension extension);
}
