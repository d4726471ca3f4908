package com.talrodex.download;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;

/**
 * 下载事件（旧版下载库的名字），在主线程回调。
 */
public interface b {
    /** 新任务 */
    void a(DownloadTask task);

    /** 进度 */
    void a(DownloadTask task, long completed, long total);

    /** 下载成功；不是游戏的任务appBean为null */
    void a(DownloadTask task, AppBean appBean);

    /** 开始 */
    void b(DownloadTask task);

    /** 重试 */
    void c(DownloadTask task);

    /** 继续 */
    void d(DownloadTask task);

    /** 暂停 */
    void e(DownloadTask task);

    /** 失败 */
    void f(DownloadTask task);

    /** 取消 */
    void g(DownloadTask task);
}
