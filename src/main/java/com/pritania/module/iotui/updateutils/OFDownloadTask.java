package com.pritania.module.iotui.updateutils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] into the file named params[1] in the app's external cache directory, with a
 * progress notification. The listener may be set after execute; until then progress goes to the
 * notification only.
 */
public class OFDownloadTask extends AsyncTask<String, Integer, String> {
	private Context mContext;
	private OFNotificationHelper mNotificationHelper;
	private OFDownloadListener mDownloadListener;
	private boolean mDownLoading;

	public OFDownloadTask(Context context, int iconLarge, int iconSmall) {
		mContext = context;
		mNotificationHelper = new OFNotificationHelper(context, iconLarge, iconSmall);
	}

	public void setDownloadListener(OFDownloadListener listener) {
		mDownloadListener = listener;
	}

	public boolean isDownLoading() {
		return mDownLoading;
	}

	@Override
	protected void onPreExecute() {
		mDownLoading = true;
		mNotificationHelper.createNotification();
	}

	/**
	 * @return the absolute path of the downloaded file, or null when the download failed
	 */
	@Override
	protected String doInBackground(String... params) {
		HttpURLConnection connection = null;
		File file = new File(mContext.getExternalCacheDir(), params[1]);
		try {
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// -1 when the server sends no length; progress is then not reported.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int read;
				while ((read = in.read(buffer)) != -1) {
					if (isCancelled()) {
						return null;
					}
					out.write(buffer, 0, read);
					done += read;
					if (total > 0) {
						int percent = (int) (done * 100 / total);
						// Only changes are reported, so the notification is not redrawn per buffer.
						if (percent != lastPercent) {
							lastPercent = percent;
							publishProgress(percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		mNotificationHelper.progressUpdate(values[0]);
		if (mDownloadListener != null) {
			mDownloadListener.onDownloading(values[0]);
		}
	}

	@Override
	protected void onPostExecute(String path) {
		mDownLoading = false;
		if (path != null) {
			mNotificationHelper.completed();
			if (mDownloadListener != null) {
				mDownloadListener.onDownSucess(path);
			}
		} else {
			mNotificationHelper.showError();
			if (mDownloadListener != null) {
				mDownloadListener.onDownError();
			}
		}
	}

	@Override
	protected void onCancelled() {
		mDownLoading = false;
		mNotificationHelper.completed();
		if (mDownloadListener != null) {
			mDownloadListener.onDownCancelled();
		}
	}
}
