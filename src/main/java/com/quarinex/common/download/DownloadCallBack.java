/*
 * Callback contract for one download: start, progress, server file name, then success or failure.
 */
package com.quarinex.common.download;

import java.io.File;

public interface DownloadCallBack {

	void onDownloadSuccess(File file);

	void onDownloadFail(String error);

	void onDownloadStart();

	void onProgress(int progress, long max);

	void getDownloadFileName(String name);
}
