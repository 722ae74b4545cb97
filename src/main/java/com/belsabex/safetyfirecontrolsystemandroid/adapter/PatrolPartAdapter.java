/*
 * Binds inspection results for facility parts: the part name with a normal or exception suffix and
 * matching colour, the remark, and up to three pictures. Each picture is loaded into a MyImageView
 * from a key in item.pictures through queryFile. Each image is set as its own click listener.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyImageView;

import java.util.List;

public class PatrolPartAdapter extends BaseQuickAdapter<FacilityPartHiddenInfo, BaseViewHolder> {

    public PatrolPartAdapter(List<FacilityPartHiddenInfo> data) {
        super(R.layout.facility_part_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FacilityPartHiddenInfo item) {
        if (item == null) {
            return;
        }
        String isNormalStr = null;
        // Only isNormal == 1 counts as normal. Any other value, for example 0 or 2, gives the
        // exception text and the red colour.
        if (item.isNormal == 1) {
            isNormalStr = mContext.getResources().getString(R.string.normal);
            helper.setTextColor(R.id.facility_name, mContext.getResources().getColor(R.color.color_black));
        } else {
            isNormalStr = mContext.getResources().getString(R.string.exception);
            helper.setTextColor(R.id.facility_name, mContext.getResources().getColor(R.color.color_F93E40));
        }
        // The suffix is appended straight after the part name with no separator.
        helper.setText(R.id.facility_name, item.partName + isNormalStr);
        helper.setText(R.id.facility_remark, item.remark);
        MyImageView img1 = (MyImageView) helper.getView(R.id.img1);
        MyImageView img2 = (MyImageView) helper.getView(R.id.img2);
        MyImageView img3 = (MyImageView) helper.getView(R.id.img3);
        // Passing each image as its own listener requires MyImageView to implement
        // View.OnClickListener, so every image handles its own clicks.
        img1.setOnClickListener(img1);
        img2.setOnClickListener(img2);
        img3.setOnClickListener(img3);
        List<String> picturesKeys = item.pictures;
        LinearLayout container = (LinearLayout) helper.getView(R.id.facility_img_container);
        // With a null or empty key list the whole picture row is removed from the layout.
        if (picturesKeys == null || picturesKeys.size() <= 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            // at most three pictures are shown
            switch (picturesKeys.size()) {
                // With one key, the two unused slots are INVISIBLE rather than GONE, so they keep
                // their space and the first image keeps its size and position.
                case 1:
                    img1.queryFile(picturesKeys.get(0));
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    break;
                // img2 is made VISIBLE again because a recycled row may have hidden it.
                case 2:
                    img1.queryFile(picturesKeys.get(0));
                    img2.queryFile(picturesKeys.get(1));
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    break;
                // Covers three or more keys. Only the first three are loaded and any further keys
                // are ignored.
                default:
                    img1.queryFile(picturesKeys.get(0));
                    img2.queryFile(picturesKeys.get(1));
                    img3.queryFile(picturesKeys.get(2));
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
            }
        }
    }
}
