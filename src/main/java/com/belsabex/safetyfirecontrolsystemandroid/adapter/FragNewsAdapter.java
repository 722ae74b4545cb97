/*
 * Binds notice rows. dealType picks the icon, and an isRead value of 0 shows a red dot. The title,
 * create time and content are copied into their text views unchanged.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FragNewsModel;

import java.util.List;

public class FragNewsAdapter extends BaseQuickAdapter<FragNewsModel, BaseViewHolder> {
    private static final String TAG = "FragNewsAdapter";

    public FragNewsAdapter(List<FragNewsModel> data) {
        super(R.layout.frag_news_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FragNewsModel item) {
        // A null item only logs and returns, so the recycled view keeps the icon and text of the
        // row it showed before.
        if (item == null) {
            Logs.e(TAG, "onBindViewHolder item is null, return.");
            return;
        }

        ImageView img = holder.getView(R.id.frag_news_list_item_image);
        TextView time = holder.getView(R.id.frag_news_list_item_time);
        TextView title = holder.getView(R.id.frag_news_list_item_title);
        TextView content = holder.getView(R.id.frag_news_list_item_content);
        ImageView isread = holder.getView(R.id.frag_news_list_item_isread);

        // Types 4 and 5 share the hidden-danger icon, and type 2 and every unlisted value, e.g. 0
        // or 6, use the work-order icon.
        switch (item.dealType) {
            case 1:
                img.setBackgroundResource(R.drawable.icon_warning_info);
                break;
            case 2:
                img.setBackgroundResource(R.drawable.icon_work_order);
                break;
            case 4:
            case 5:
                img.setBackgroundResource(R.drawable.icon_hidden_danger_info);
                break;
            case 3:
                img.setBackgroundResource(R.drawable.icon_fire_prevention_inspection);
                break;
            default:
                img.setBackgroundResource(R.drawable.icon_work_order);
                break;
        }

        // Only 0 counts as unread; any other value clears the background, which also removes a dot
        // left on a recycled view.
        if (item.isRead == 0) {
            isread.setBackgroundResource(R.drawable.dot_red);
        } else {
            isread.setBackground(null);
        }

        title.setText(item.title);
        time.setText(item.createTime);
        content.setText(item.content);
    }
}
