/*
 * Shows a label text with a marker, "*" by default, appended and drawn in its own colour. The two
 * constructors that take attributes read the text, marker and colour from the RequiredTextView
 * styleable at indexes 0, 1 and 2. They then pass the text to setText(String), which adds the
 * marker and colours it with a span. The context-only constructor skips this and keeps the field
 * defaults.
 */
package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class LableTextView extends AppCompatTextView {

    private String prefix = "*";

    /**
     * This resource colour lasts only with the one-argument constructor; init overwrites it and
     * falls back to red when the attribute is missing.
     */
    private int prefixColor = getResources().getColor(R.color.color_f93d3f);

    public LableTextView(Context context) {
        super(context);
    }

    public LableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView);
        prefix = typedArray.getString(1);
        prefixColor = typedArray.getInteger(2, Color.RED);
        String text = typedArray.getString(0);
        // An empty or missing marker attribute falls back to "*", and missing text becomes "", so
        // the span ends are always valid.
        if (TextUtils.isEmpty(prefix)) {
            prefix = "*";
        }

        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        typedArray.recycle();
        setText(text);
    }

    /**
     * For text "Name" and marker "*" this builds "Name*" and colours the range 4 to 5. The text
     * must not be null.
     */
    public void setText(String text) {
        SpannableString content = new SpannableString(text + prefix);
        content.setSpan(new ForegroundColorSpan(prefixColor), text.length(), text.length() + prefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passing the SpannableString picks the CharSequence overload, so this does not call
        // itself again.
        setText(content);
    }

}
