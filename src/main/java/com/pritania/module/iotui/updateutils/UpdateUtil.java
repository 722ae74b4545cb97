/*
 * Downloads an app update behind a modal progress dialog, then passes the package to the system
 * installer. showDownloadNofi starts an OFDownloadTask, shows a LoadProgressDialog and attaches a
 * listener. On progress the listener moves the dialog. On success it dismisses the dialog, tells
 * the DownloadCallBack and calls update. The dialog's cancel button goes through the static
 * CallBack, which cancels a running task and reports an error. The task and dialog fields are
 * shared state that each new download replaces.
 */
package com.pritania.module.iotui.updateutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.pritania.module.iotui.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.lang.ref.WeakReference;

public class UpdateUtil {
	/**
	 * Set on the first newInstance call, after which later calls return it and ignore their
	 * callback argument.
	 */
	public static UpdateUtil instance = null;
	private OFDownloadTask task;
	private LoadProgressDialog progressDialog;
	private DownloadCallBack mDownloadCallBack;

	public interface DownloadCallBack {
		void downloadSucess();

		void downloadError();
	}

	public UpdateUtil(DownloadCallBack callBack) {
		mDownloadCallBack = callBack;
	}

	public static UpdateUtil newInstance(DownloadCallBack callBack) {
		if (instance == null) {
			instance = new UpdateUtil(callBack);
		}
		return instance;
	}

	public void showDownloadNofi(final Context context, final Context fContext, final String appProviderAuth, String loadUrl) {
		// Returns without starting anything while the current task reports that it is downloading.
		if (task != null && task.isDownLoading()) {
			return;
		}

		task = new OFDownloadTask(fContext, android.R.drawable.stat_sys_download,
				R.drawable.iotui_ic_small_notification);
		task.execute(loadUrl, "updata.apk");

		progressDialog = new LoadProgressDialog(fContext, new CallBack(this));
		// The refresh queued by setProgress runs later on this thread's looper, so it reads the
		// max of 100 that is set on the next line.
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.show();

		OFDownloadListener downloadListener = new OFDownloadListener() {
			@Override
			public void onDownSucess(String path) {
				progressDialog.dismiss();
				mDownloadCallBack.downloadSucess();
				// Install uses the application context and the path reported by the task.
				update(fContext.getApplicationContext(), appProviderAuth, path);
			}

			@Override
			public void onDownloading(int progress) {
				progressDialog.setProgress(progress);
			}

			@Override
			public void onDownError() {
				progressDialog.dismiss();
				new QMUIDialog.MessageDialogBuilder(fContext).setMessage("文件下载失败！")
						.addAction("确定", new QMUIDialogAction.ActionListener() {
							@Override
							public void onClick(QMUIDialog dialog, int index) {
								dialog.dismiss();
								// The error callback fires only after the user confirms the
								// failure message.
								mDownloadCallBack.downloadError();
							}
						}).show();
			}

			@Override
			public void onDownCancelled() {
				// Drops the reference to the cancelled task, so the next call creates a new one.
				task = null;
			}
		};
		task.setDownloadListener(downloadListener);
	}

	/**
	 * Does nothing for a null or empty path. Failures in making the file readable or in starting
	 * the installer are swallowed, so the caller gets no signal either way.
	 */
	public static void update(Context context, String appProviderAuth, String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		try {
			// Makes the file readable by every user (ownerOnly false) so the installer can open it
			// through a plain file Uri.
			file.setReadable(true, false);
		} catch (Exception ignored) {
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the context passed in can be an application context rather
		// than an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		// From API 24, file Uris cannot be shared with other apps, so a FileProvider content Uri
		// under appProviderAuth is used with read permission granted.
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, appProviderAuth, file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}

		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		try {
			context.startActivity(intent);
		} catch (Exception ignore) {
		}
	}

	/**
	 * Static, with a weak reference, so the dialog's listener does not keep UpdateUtil reachable.
	 */
	private static final class CallBack implements LoadProgressDialog.CallBack {
		private final WeakReference<UpdateUtil> weakReference;

		public CallBack(UpdateUtil updateUtil) {
			this.weakReference = new WeakReference<>(updateUtil);
		}

		@Override
		public void downloadCancel() {
			UpdateUtil updateUtil = weakReference.get();
			// Acts only while the task status is RUNNING. cancel(true) may interrupt the worker
			// thread, then the dialog closes and the owner hears of an error rather than a
			// cancellation.
			if (updateUtil.task != null && updateUtil.task.getStatus() == AsyncTask.Status.RUNNING) {
				updateUtil.task.cancel(true);
				updateUtil.progressDialog.dismiss();
				updateUtil.mDownloadCallBack.downloadError();
			}
		}
	}
}
