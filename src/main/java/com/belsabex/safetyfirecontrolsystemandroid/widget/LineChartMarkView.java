/*
 * Provides the chart marker: when a point is highlighted, it fills the inflated layout with that
 * point's Trend date, alarm count and misreport count. It assumes each entry's x value is an
 * integer index into the list given to the constructor. getOffset moves the marker up by half its
 * height.
 */
package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.content.Context;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.Trend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class LineChartMarkView extends MarkerView {
    private List<Trend> mList;
    private TextView tvDate;
    private TextView tv_alarm;
    private TextView tv_mistake_alarm;

    public LineChartMarkView(Context context, List<Trend> trendList) {
        super(context, R.layout.layout_line_chart_markview);
        mList = trendList;
        tvDate = (TextView) findViewById(R.id.tv_date);
        tv_alarm = (TextView) findViewById(R.id.tv_alarm);
        tv_mistake_alarm = (TextView) findViewById(R.id.tv_mistake_alarm);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The x value is cut to an int, so 3.0 reads index 3. An x outside the list's range
        // throws.
        tvDate.setText(mList.get((int) e.getX()).date);
        tv_alarm.setText(mList.get((int) e.getX()).alarmCount + "");
        tv_mistake_alarm.setText(mList.get((int) e.getX()).misReportCount + "");
        // The superclass refresh runs after the texts are set, so it sees the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A zero x offset puts the marker's left edge at the point. A y offset of minus half the
        // height centres it vertically on the point; a 120 px tall marker moves up 60 px.
        return new MPPointF(0, -getHeight() / 2);
    }
}
