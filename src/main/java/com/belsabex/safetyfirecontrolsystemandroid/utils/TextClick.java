/*
 * Styles its stretch of text and forwards a tap on it to OnSpanClick. The colour is a packed ARGB
 * int, applied every time the span is drawn.
 */
package com.belsabex.safetyfirecontrolsystemandroid.utils;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span drawn in the given colour without underline, e.g. the "用户协议" link.
 */
public class TextClick extends ClickableSpan {
    private final OnSpanClick mOnSpanClick;
    private final int mColor;

    public TextClick(OnSpanClick onSpanClick, int color) {
        mOnSpanClick = onSpanClick;
        mColor = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span is still drawn in its colour, but a tap does nothing.
        if (mOnSpanClick != null) {
            mOnSpanClick.onSpanClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This replaces the text view's link colour and underline for this span only.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }

    public interface OnSpanClick {
        void onSpanClick(View view);
    }
}
