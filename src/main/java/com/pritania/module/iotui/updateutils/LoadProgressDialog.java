/*
 * A non-cancelable dialog shows a progress bar, a "current/max" label, a bold percentage and a
 * cancel button that forwards to the supplied CallBack. The view is inflated in the constructor
 * but only attached in onCreate, so setMax and setProgress work before show(). Each setProgress
 * stores the value in the bar and queues a message that rewrites both labels from the bar's state.
 */
package com.pritania.module.iotui.updateutils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.module.iotui.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

public class LoadProgressDialog extends Dialog {
	/**
	 * Created along with the dialog, so label refreshes run on the looper of the thread that
	 * constructs the dialog.
	 */
	private final MyHandle animationHandler = new MyHandle(this);
	private CallBack mCallBack;
	private LayoutInflater layoutInflater;
	private View view;
	ProgressBar mProgressBar;
	TextView progress_number;
	TextView progress_percent;
	TextView tv_title;
	RelativeLayout progress_rl;
	TextView downloadCancel;
	private String mProgressNumberFormat;
	private NumberFormat mProgressPercentFormat;

	public LoadProgressDialog(Context context, CallBack callBack) {
		super(context, R.style.dialog);
		layoutInflater = LayoutInflater.from(context);
		this.mCallBack = callBack;
		initView();
	}

	private void initView() {
		view = layoutInflater.inflate(R.layout.load_dialog, null, false);
		mProgressBar = view.findViewById(R.id.progress);
		progress_number = view.findViewById(R.id.progress_number);
		progress_percent = view.findViewById(R.id.progress_percent);
		tv_title = view.findViewById(R.id.tv_title);
		progress_rl = view.findViewById(R.id.progress_rl);
		downloadCancel = view.findViewById(R.id.download_cancel);
		downloadCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCallBack.downloadCancel();
			}
		});
		// The first placeholder takes progress and the second takes max, so 42 and 100 give
		// "42/100".
		mProgressNumberFormat = "%1d/%2d";
		mProgressPercentFormat = NumberFormat.getPercentInstance();
		// No fraction digits, so a ratio of 0.426 shows as 43% in the default locale.
		mProgressPercentFormat.setMaximumFractionDigits(0);
		// Back presses and outside touches do not close it, so closing is left to the cancel
		// callback and the owner's dismiss calls.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(view);
	}

	/**
	 * The bar is set before the refresh is queued because the handler reads progress back from the
	 * bar, not from the message.
	 */
	public void setProgress(int num) {
		mProgressBar.setProgress(num);
		animationHandler.sendEmptyMessage(0);
	}

	/**
	 * A new max shows in the labels only after the next setProgress.
	 */
	public void setMax(int num) {
		mProgressBar.setMax(num);
	}

	/**
	 * Holds the dialog weakly so that queued messages do not keep it reachable.
	 */
	private static class MyHandle extends Handler {
		private final WeakReference<LoadProgressDialog> weakLoadProgressDialog;

		public MyHandle(LoadProgressDialog dialog) {
			weakLoadProgressDialog = new WeakReference<LoadProgressDialog>(dialog);
		}

		@Override
		public void handleMessage(Message msg) {
			LoadProgressDialog dialog = weakLoadProgressDialog.get();
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					int progress = dialog.mProgressBar.getProgress();
					int max = dialog.mProgressBar.getMax();
					String format = dialog.mProgressNumberFormat;
					dialog.progress_number.setText(String.format(format, progress, max));
					// Ratio of progress to max: 30 of 120 gives 0.25, which is shown as 25%.
					double percent = (double) progress / (double) max;
					String tmp = dialog.mProgressPercentFormat.format(percent);
					SpannableString tip = new SpannableString(tmp);
					tip.setSpan(new StyleSpan(Typeface.BOLD), 0, tip.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					dialog.progress_percent.setText(tip);
					break;
			}
		}
	}

	public interface CallBack {
		void downloadCancel();
	}
}
