/*
 * Upload callbacks: bytes sent out of the total, then either the file's download address or an
 * error text.
 */
package com.beldaro.file;

/**
 * 文件上传进度和结果
 */
public interface FileListener {
    void onProgress(int progress, int total);

    void onSucceed(String downloadUrl);

    void onFailed(String errorMsg);
}
