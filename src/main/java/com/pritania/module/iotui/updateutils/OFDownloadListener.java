/*
 * Callbacks for a download: the finished file path, progress, an error, or a cancellation.
 */
package com.pritania.module.iotui.updateutils;

public interface OFDownloadListener {
    void onDownSucess(String path);

    void onDownloading(int progress);

    void onDownError();

    void onDownCancelled();
}
