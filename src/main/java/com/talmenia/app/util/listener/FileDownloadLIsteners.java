/*
 * Gives each FileDownloader callback an empty body. A subclass overrides only the events it
 * handles, and the others do nothing.
 */
package com.talmenia.app.util.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

 public class FileDownloadLIsteners extends FileDownloadListener {
	    @Override
	    protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
	    }

	    @Override
	    protected void progress(final BaseDownloadTask task, final int soFarBytes,
	                                final int totalBytes) {

	    }

	    @Override
	    protected void completed(final BaseDownloadTask task) {
	    }

	    @Override
	    protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
	    }

	    /**
	     * Nothing is logged or rethrown here, so a failed task ends silently unless this is
	     * overridden.
	     */
	    @Override
	    protected void error(final BaseDownloadTask task, final Throwable e) {
	    }

	    @Override
	    protected void warn(final BaseDownloadTask task) {
	    }

	}
