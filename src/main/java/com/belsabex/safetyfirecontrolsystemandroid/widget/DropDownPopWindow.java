/*
 * Shows a full-width popup under an anchor view listing EleInfoModel items in a vertical
 * RecyclerView, used as a single-choice picker. Tapping a row clears isChecked on every model,
 * sets it on the tapped one, redraws the list, passes the position to the caller's listener and
 * closes the popup. The list object belongs to the caller and is changed in place, so the choice
 * stays in it between openings. When isChangeWindowBg is true, show dims the host window to alpha
 * 0.8 and the dismiss listener sets it back to 1.
 */
package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.DropDownPopAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;

import java.util.List;

/**
 * 描述：自定义用于下拉显示的PopWindow
 *
 */
public class DropDownPopWindow extends PopupWindow {

    private DropDownPopAdapter mAdapter;
    private Context mContext;
    private List<EleInfoModel> modelList;
    private OnItemClickListener mOnItemClickListener;
    private boolean isChangeWindowBg = false;

    /**
     * When isChangeWindowBg is true, context must be an Activity, because backgroundAlpha casts
     * it. The listener is called on every row tap, so it must be non-null.
     */
    public DropDownPopWindow(Context context, List<EleInfoModel> list, boolean isChangeWindowBg, OnItemClickListener mOnItemClickListener) {
        super(context);
        this.mContext = context;
        this.modelList = list;
        this.mOnItemClickListener = mOnItemClickListener;
        this.isChangeWindowBg = isChangeWindowBg;
        // All fields are assigned before this call because initalize reads modelList,
        // mOnItemClickListener and isChangeWindowBg.
        initalize();
    }

    private void initalize() {
        View mMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_drop_down_pop, null);
        RecyclerView mRecyclerView = (RecyclerView) mMenuView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DropDownPopAdapter(modelList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is cleared first so at most one model stays checked. Tapping row 2 of
                // 5 leaves only index 2 true.
                for (int i = 0; i < modelList.size(); i++) {
                    modelList.get(i).isChecked = false;
                }
                modelList.get(position).isChecked = true;
                mAdapter.notifyDataSetChanged();
                // The caller's callback runs before dismiss, so any alpha reset from the dismiss
                // listener happens after it.
                mOnItemClickListener.onItemClickListener(position);
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        this.setContentView(mMenuView);
        initWindow();
    }

    private void initWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside the popup, or the back key, close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true); //设置外部可点击
        this.update();
        // A fully transparent background, so only the inflated layout's own background shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        if (isChangeWindowBg) {
            // Dimming happens in show(), not when the window is built. Only dismissal sets alpha
            // back to 1.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha((Activity) mContext, 1f);
                }
            });
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param activity
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The dim flag is added on every call, including the restore to 1. The alpha applies to
        // the host activity's whole window.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void show(View anchor) {
        if (isChangeWindowBg) {
            backgroundAlpha((Activity) mContext, 0.8f);  //0.0-1.0
        }
        this.showAsDropDown(anchor);
    }

    /**
     * The position is an adapter index into the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
