/*
 * A plain BaseAdapter that shows each HomeFunction as an icon from resId above its name in the
 * home_function_item layout. It reuses row views through a ViewHolder kept in the view tag.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.HomeFunction;

import java.util.List;

public class HomeFunctionAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeFunction> mList;
    private LayoutInflater layoutInflater;

    public HomeFunctionAdapter(Context context, List<HomeFunction> list) {
        mContext = context;
        // Kept by reference, not copied, so changes to the caller's list show after a refresh; the
        // list must not be null, since getCount calls size on it.
        mList = list;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    /**
     * Holds the two child views looked up once per inflated row.
     */
    class ViewHolder {
        public TextView name;
        public ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated and its holder stored in the tag only when no view is given for
        // reuse; a reused view gets its holder back from the tag and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.home_function_item,null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_function);
            holder.name = (TextView) convertView.findViewById(R.id.tv_function);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeFunction homeFunction = mList.get(position);
        holder.imageView.setImageResource(homeFunction.resId);
        holder.name.setText(homeFunction.name);
        return convertView;
    }
}
