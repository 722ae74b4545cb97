/*
 * Draws a fixed chart frame with no data: a white background, a two-entry legend at the top right,
 * five horizontal grid lines labelled 4 down to 0, and five vertical lines. The constructor builds
 * six paints once, and onDraw reuses them to supply every colour, stroke and text size. onDraw
 * recomputes all geometry on each pass from the display density, so spacing is given in dp and
 * scales with the screen. The output depends only on canvas width, density and the string,
 * dimension and colour resources.
 */
package com.belsabex.safetyfirecontrolsystemandroid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class EmptyStatisticChart extends View {
    private Context mConText;
    /**
     * paint is the translucent grey for inner grid lines, paint2 the grey axis-label text, paint3
     * black for the two axes, paint4 the legend text, and paint5 and paint6 the two legend dot
     * colours.
     */
    Paint paint, paint2, paint3, paint4, paint5, paint6;

    public EmptyStatisticChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mConText = context;
        paint = new Paint();
        paint.setColor(0x50888888);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(1);

        paint2 = new Paint();
        paint2.setColor(Color.GRAY);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(1);
        paint2.setTextSize(getResources().getDimension(R.dimen.dp_10));

        paint3 = new Paint();
        paint3.setColor(Color.BLACK);
        paint3.setStrokeJoin(Paint.Join.ROUND);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        paint3.setStrokeWidth(1);

        paint4 = new Paint();
        paint4.setColor(0xff333333);
        paint4.setStrokeJoin(Paint.Join.ROUND);
        paint4.setStrokeCap(Paint.Cap.ROUND);
        paint4.setStrokeWidth(getResources().getDimension(R.dimen.line_chart_device_statistic_width));
        paint4.setTextSize(getResources().getDimension(R.dimen.line_chart_device_statistic_size));

        paint5 = new Paint();
        paint5.setColor(getResources().getColor(R.color.color_5E8EFF));
        paint6 = new Paint();
        paint6.setColor(getResources().getColor(R.color.color_f99b36));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Density comes from the default display's metrics and turns dp into pixels; at density
        // 2.0, for example, xSpace becomes 140 px.
        WindowManager wm = (WindowManager) mConText.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int xStart = (int) (10 * metrics.density); //第一条竖线的x坐标
        int yPaddingTop = (int) (60 * metrics.density); //第一条横线的y坐标
        int ySpace = (int) (40 * metrics.density); //横线之间的距离
        int xSpace = (int) (70 * metrics.density); //竖线之间的距离
        float paddingStart = 10 * metrics.density; //Y轴坐标左侧留的空间（包括标记的文字）
        // With xStart equal to paddingStart, this end point matches the fifth vertical line: at
        // density 1 it is 4*70 + 10 = 290, which is also 10 + 4*70.
        int yPaddingEnd = (int) (4 * xSpace + paddingStart); //横线的右端

        // Legend items are placed from the right edge of the canvas, with dots 100dp and 55dp in
        // from it. Each label starts 8dp right of its dot's centre, and its baseline sits 4dp
        // below that centre.
        canvas.drawCircle(canvas.getWidth() - 100 * metrics.density, 21 * metrics.density,
                4 * metrics.density, paint5);
        canvas.drawText(getResources().getString(R.string.alarm_note), canvas.getWidth() - 92 * metrics.density,
                25 * metrics.density, paint4);
        canvas.drawCircle(canvas.getWidth() - 55 * metrics.density, 21 * metrics.density,
                4 * metrics.density, paint6);
        canvas.drawText(getResources().getString(R.string.mistake_alarm_note), canvas.getWidth() - 47 * metrics.density,
                25 * metrics.density, paint4);

        // 横线及Y轴刻度，最下面一条为X轴
        for (int i = 4; i >= 0; i--) {
            // Labels go at x = 0 with their baseline on the line's y. The loop counts down, so the
            // top line reads 4 and the bottom line reads 0.
            canvas.drawText(i + "   ", 0, yPaddingTop, paint2);
            if (i != 0) {
                canvas.drawLine(paddingStart, yPaddingTop, yPaddingEnd, yPaddingTop, paint);
            } else {
                // Only the last line, i == 0, uses the black paint, making it the x axis.
                canvas.drawLine(paddingStart, yPaddingTop, yPaddingEnd, yPaddingTop, paint3);
            }
            // After five passes yPaddingTop has gone one step past the last line: 60 + 5*40 =
            // 260dp, while the x axis sits at 220dp.
            yPaddingTop += ySpace;
        }

        // 竖线，第一条为Y轴
        float paddingTop = 40 * metrics.density; //竖线顶部的位置
        // Subtracting 40dp from the overshoot gives the x axis position, 260 - 40 = 220dp, so
        // vertical lines run from 40dp down to the axis. The int casts can shift this by a pixel.
        int yPaddingBottom = (int) (yPaddingTop - paddingTop); //竖线底部的位置
        for (int i = 0; i < 5; i++) {
            if (i != 0) {
                canvas.drawLine(xStart, paddingTop, xStart, yPaddingBottom, paint);
            } else {
                // The first vertical line is drawn black as the y axis; the other four use the
                // translucent grid paint.
                canvas.drawLine(xStart, paddingTop, xStart, yPaddingBottom, paint3);
            }
            xStart += xSpace;
        }
    }

}
