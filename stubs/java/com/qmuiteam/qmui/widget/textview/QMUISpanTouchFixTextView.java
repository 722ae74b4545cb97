// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.widget.TextView;

/**
 * A plain TextView here. The app only shows text in it and puts no clickable spans in it.
 */
public class QMUISpanTouchFixTextView extends TextView {

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }
}
