/*
 * Default image downloader that handles a direct download by starting a new
 * DefaultImageDownLoadTask built from the URL, the local path and the listener.
 */
package com.bilibili.socialize.share.download;

public class DefaultImageDownloader extends AbsImageDownloader {

    @Override
    protected void downloadDirectly(String orgUrl, String localPath, IImageDownloader.OnImageDownloadListener listener) {
        DefaultImageDownLoadTask downloadTask = new DefaultImageDownLoadTask(orgUrl, localPath, listener);
        downloadTask.start();
    }

}
