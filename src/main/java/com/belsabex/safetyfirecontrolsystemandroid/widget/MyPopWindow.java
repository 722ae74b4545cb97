package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belsabex.safetyfirecontrolsystemandroid.R;

/**
 * 单位详情的"更多"菜单：设备列表、添加设备、单位信息。
 * A tapped row is passed to the listener, which tells the rows apart by id (R.id.lin_device_list,
 * R.id.lin_add_device, R.id.lin_unit_info); the menu then closes.
 */
public class MyPopWindow extends PopupWindow implements View.OnClickListener {
    private final OnItemClickListener mOnItemClickListener;

    public MyPopWindow(Activity activity, OnItemClickListener listener) {
        super(activity);
        mOnItemClickListener = listener;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.my_pop_window, null);
        contentView.findViewById(R.id.lin_device_list).setOnClickListener(this);
        contentView.findViewById(R.id.lin_add_device).setOnClickListener(this);
        contentView.findViewById(R.id.lin_unit_info).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background lets a touch outside the menu, or Back, close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Opens the menu under the anchor, right edges aligned, e.g. under the top bar's right button.
     */
    public void showAtBottom(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClickListener(v);
        }
        dismiss();
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view);
    }
}
