/*
 * Builds the content view in the constructor, so setImage can run before the dialog is shown;
 * onCreate only attaches it. The key and the picture are replaced together, so OK always sends the
 * key of the last picture set. A tap on the picture only asks the listener for a new captcha,
 * which arrives through setImage.
 */
package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.R;

/**
 * 图形验证码输入框：显示验证码图片，点击图片换一张，输入后点确定。
 * OK with an empty input only asks for the code; otherwise the listener gets the captcha key and
 * the typed code, and the dialog closes.
 */
public class VerCodeDialog extends Dialog implements View.OnClickListener {
    private final View mContentView;
    private final ImageView mImage;
    private final EditText mCode;
    private final OnOkClickListener mOnOkClickListener;
    /**
     * Not final, because each setImage call replaces it.
     */
    private String mKey;

    public VerCodeDialog(Context context, String key, byte[] image, OnOkClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOnOkClickListener = listener;
        // Inflated with no parent, since the dialog window receives the view later in onCreate.
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_ver_code, null);
        mImage = mContentView.findViewById(R.id.ver_code_image);
        mCode = mContentView.findViewById(R.id.ver_code_input);
        mImage.setOnClickListener(this);
        mContentView.findViewById(R.id.ver_code_cancel).setOnClickListener(this);
        mContentView.findViewById(R.id.ver_code_ok).setOnClickListener(this);
        setImage(key, image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
        getWindow().setBackgroundDrawableResource(R.color.ver_code_dialog_bg);
    }

    /**
     * Shows a new captcha, also while the dialog is open. The typed code is cleared, since it
     * belonged to the old picture.
     */
    public void setImage(String key, byte[] image) {
        mKey = key;
        // A null image keeps the old picture, but the key is still replaced.
        if (image != null) {
            // decodeByteArray gives null for bytes that are not a picture, which leaves the view
            // empty.
            mImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        mCode.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ver_code_image) {
            if (mOnOkClickListener != null) {
                // The picture stays as it is until the listener calls setImage.
                mOnOkClickListener.onImageClick();
            }
        } else if (id == R.id.ver_code_ok) {
            // Trimmed, so input of only spaces counts as empty.
            String code = mCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                IOTUIToast.showShort(getContext(), "请输入图形验证码");
                return;
            }
            // The dialog closes before the listener runs.
            dismiss();
            if (mOnOkClickListener != null) {
                mOnOkClickListener.onOkClick(mKey, code);
            }
        } else {
            // Only the cancel button reaches here, since the picture and OK are handled above.
            dismiss();
        }
    }

    public interface OnOkClickListener {
        void onOkClick(String key, String code);

        void onImageClick();
    }
}
