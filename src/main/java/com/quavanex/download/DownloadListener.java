/*
 * A callback for the stages of a download. Each call names the issue by its issueMagguid, so one
 * listener can follow several downloads at once.
 */
package com.quavanex.download;

/**
 * 期刊下载的各个阶段，参数为期刊的 issueMagguid
 */
public interface DownloadListener {
	void onDownloadBegin(String issueMagguid);

	void onDownloadSize(String issueMagguid);

	void onDownloadPause(String issueMagguid);

	void onUnZip(String issueMagguid);

	void onDownloadDone(String issueMagguid);

	void onDownloadError(String issueMagguid);
}
