/*
 * Builds a fixed-height bar whose size, padding and divider values are read from dimension
 * resources once, in the constructor. The add methods create each button and hand it to
 * addLeftView or addRightView. Those anchor every new view to the last one on its side through
 * mLeftLastViewId or mRightLastViewId, so buttons keep the order in which they were added. The top
 * inset taken in onApplyWindowInsets feeds onMeasure, which adds it to the bar height, and
 * onLayout, which shifts the centre view down by half of it. setBackgroundAlpha and dispatchDraw
 * share mDividerPaint, so the divider fades with the background.
 */
package com.pritania.module.iotui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritania.module.iotui.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * 顶部栏：左侧按钮从左往右排，右侧按钮从右往左排，中间放标题视图，底部可带一条分割线。
 * Screens put it inside a LinearLayout that paints the status-bar area; under a translucent status
 * bar it pads its top by the status-bar height, so its buttons stay below the status bar.
 */
public class IOTUITopBar extends RelativeLayout {
    /**
     * Height of the bar below the top padding, and also the width of each image button; as image
     * buttons fill the bar's height, they come out square.
     */
    private final int mBarHeight;
    private final int mTextButtonPadding;
    private final int mDividerHeight;
    private final Paint mDividerPaint = new Paint();
    private boolean mDividerEnabled = true;
    private View mCenterView;
    /**
     * Ids of the innermost left and right views, which the next button on that side sits next to.
     * 0 means that side is empty.
     */
    private int mLeftLastViewId;
    private int mRightLastViewId;

    public IOTUITopBar(Context context) {
        this(context, null);
    }

    public IOTUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = getResources().getDimensionPixelSize(R.dimen.iotui_topbar_height);
        mTextButtonPadding = getResources().getDimensionPixelSize(R.dimen.iotui_topbar_text_btn_padding);
        mDividerHeight = getResources().getDimensionPixelSize(R.dimen.iotui_topbar_divider_height);
        mDividerPaint.setColor(ContextCompat.getColor(context, R.color.iotui_topbar_divider_color));
        // A background set through XML attributes is kept; only a bar without one gets the default
        // colour.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.iotui_topbar_bg_color));
        }
        setFitsSystemWindows(true);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Only the top inset is taken, and it is not consumed.
        setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the height, the bar takes mBarHeight plus the top padding; e.g.
        // a bar height of 144 px under a 72 px status bar measures 216 px. Bottom padding is not
        // added.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBarHeight + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Worked example: with a top padding of 72 px and no bottom padding, the centre view moves
        // down 36 px.
        if (mCenterView != null) {
            // RelativeLayout centres without regard to padding; move the view into the padded area.
            mCenterView.offsetTopAndBottom((getPaddingTop() - getPaddingBottom()) / 2);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the strip covers the bottom mDividerHeight pixels of any
        // child that reaches the bottom edge.
        if (mDividerEnabled) {
            canvas.drawRect(0, getHeight() - mDividerHeight, getWidth(), getHeight(), mDividerPaint);
        }
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        mDividerEnabled = enabled;
        invalidate();
    }

    /**
     * 0 makes the background and the divider transparent, 255 opaque. Buttons and the centre view
     * are not affected.
     */
    public void setBackgroundAlpha(int alpha) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate keeps the alpha change on this bar's drawable rather than on other views that
            // share its constant state, such as one built from the same colour resource.
            background.mutate().setAlpha(alpha);
        }
        mDividerPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Replaces any earlier centre view. The view is centred in the bar.
     */
    public void setCenterView(View view) {
        if (mCenterView != null) {
            removeView(mCenterView);
        }
        mCenterView = view;
        // The centre view has no rule against the side buttons, so it is centred on the whole bar
        // whatever buttons there are.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view, lp);
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        return addLeftImageButton(R.drawable.iotui_topbar_back, R.id.iotui_topbar_item_left_back);
    }

    /**
     * viewId must be non-zero and unique in the bar, because the next button on the same side is
     * anchored to it, and 0 would read as an empty side.
     */
    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = createImageButton(drawableResId, viewId);
        addLeftView(button);
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = createImageButton(drawableResId, viewId);
        addRightView(button);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return addRightTextButton(getResources().getString(stringResId), viewId);
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setId(viewId);
        // Background and theme minimums are cleared so the button is just as wide as its text plus
        // mTextButtonPadding on each side; TextView and View keep separate minimums, hence both
        // setters for each axis.
        button.setBackground(null);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        button.setPadding(mTextButtonPadding, 0, mTextButtonPadding, 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.iotui_topbar_text_color));
        button.setText(text);
        addRightView(button);
        return button;
    }

    private QMUIAlphaImageButton createImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setBackground(null);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(drawableResId);
        return button;
    }

    /**
     * The first left view sits at the left edge and each later one right of the previous, e.g.
     * adding A and then B gives A, B from the left.
     */
    private void addLeftView(View view) {
        LayoutParams lp = new LayoutParams(mBarHeight, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mLeftLastViewId == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(RelativeLayout.RIGHT_OF, mLeftLastViewId);
        }
        addView(view, lp);
        mLeftLastViewId = view.getId();
    }

    /**
     * Mirror of addLeftView: text buttons wrap their width, other views are mBarHeight wide, and
     * views stack leftward from the right edge, so the first one added stays outermost.
     */
    private void addRightView(View view) {
        LayoutParams lp = new LayoutParams(view instanceof Button ? ViewGroup.LayoutParams.WRAP_CONTENT : mBarHeight,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (mRightLastViewId == 0) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.LEFT_OF, mRightLastViewId);
        }
        addView(view, lp);
        mRightLastViewId = view.getId();
    }
}
