package com.garberia.social.callback;

import java.io.File;
import java.util.List;

/**
 * 文件下载回调
 */

public abstract class DownloadCallback {
    /**
     * 下载成功的回调
     *
     * @param outputFile outputFile
     */
    public void onSuccess(File outputFile) {
    }

    /**
     * 下载成功的回调
     *
     * @param fileNames 成功的fileName
     * @param outputFiles  成功的outputFile
     */
    public void onSuccess(List<String> fileNames, List<String> outputFiles) {
    }

    /**
     * 下载失败的回调
     *
     * @param msg 错误原因
     */
    public void onFail(String msg) {
    }

    /**
     * 下载完成的回调
     */
    public void onFinished() {
    }
}
