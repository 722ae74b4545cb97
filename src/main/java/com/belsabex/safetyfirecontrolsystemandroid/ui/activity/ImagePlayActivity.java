/*
 * Full-screen viewer that uses Glide to load the image URL from the launching intent's "url" extra
 * into a zoomable PhotoView, and closes when the back image is tapped.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePlayActivity extends BaseActivity {
    @BindView(R.id.image_play_photoview)
    public PhotoView mImage;
    @BindView(R.id.image_play_back_img)
    ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // The no-title feature and full-screen flag are set before setContentView, because
        // requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_play);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra("url");
        // A missing extra gives a null URL, which shows the default background through fallback;
        // load errors and the wait before loading show the same image.
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.bg_img_default)
                .fallback(R.drawable.bg_img_default)
                .error(R.drawable.bg_img_default).into(mImage);
        //点击退出页面
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePlayActivity.this.finish();
            }
        });
    }
}
