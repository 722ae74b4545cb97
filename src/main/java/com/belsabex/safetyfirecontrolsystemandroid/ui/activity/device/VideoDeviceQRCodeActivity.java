/*
 * Shows a QR code for binding a video device, switching between two codes returned by the server.
 * initView reads uniqueId from the launching intent and posts a getConnectService request. On
 * success, uiSuccess stores the list of codes and, the first time, starts a loop on a single
 * background thread that draws code 0 or 1 every two seconds and hands each bitmap to the UI
 * thread. The refresh button reposts the request, and the volatile mFlag and mQRCode fields are
 * shared between the UI thread and that loop. onDestroy clears the flag and shuts the executor, so
 * the loop ends and no new one can start.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.VideoQRCodeBean;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDeviceQRCodeActivity extends BaseActivity {

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    /**
     * Device identifier read from the intent extra uniqueId and sent with every connect-service
     * request.
     */
    private String uniqueId;

    /**
     * A single thread, so at most one rendering loop runs at a time.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * True while the rendering loop should keep going; volatile because the UI thread writes it
     * and the worker reads it.
     */
    private volatile boolean mFlag = false;

    /**
     * Latest drawn code: written by the worker, shown on the UI thread and recycled in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * The codes of the latest response; the running loop picks up those of a refresh.
     */
    private volatile List<String> mQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_device_qr_code);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        // getExtras() is used without a check, so the activity must be started with extras that
        // include uniqueId.
        uniqueId = getIntent().getExtras().getString("uniqueId");

        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "绑定二维码");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Refresh only reposts the request; a loop that is already running keeps going and shows
        // the new codes.
        topbar.addRightTextButton("刷新", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getConnectService();
            }
        });
        getConnectService();
    }

    private void getConnectService() {
        // The same path string is what uiSuccess compares with threadName to recognise this
        // response.
        showProgressHUD("dms/devicePlatform/getConnectService");
        netPost("dms/devicePlatform/getConnectService", PackagePostData.getConnectService("create", uniqueId),
                VideoQRCodeBean.class);
    }

    /**
     * Encodes text as a width by height QR bitmap; returns null for null or empty text or when
     * encoding fails.
     */
    public static Bitmap createQRImage(String text, final int width, final int height){
        try {
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }
            //配置二维码参数，这里只设置字符集。
            Hashtable<EncodeHintType,String> hst = new Hashtable<EncodeHintType,String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            //第一个参数代表要生成二维码的文本 ，第二个参数代表生成的二维码格式， 第三、第四代表二维码的宽高。
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst);
            // One int per pixel in row-major order: with width 400, the point x=5, y=2 goes to
            // 2*400+5 = 805.
            int []pixes = new int[width*height];
            for (int y = 0; y < height; y++){
                for (int x = 0; x < width; x++){
                    if (matrix.get(x,y)){
                        pixes[y * width + x] = 0xff000000;//黑色
                    }else{
                        pixes[y * width + x] = 0xffffffff;//白色
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //第一个参数为像素数组，第三个参数为行跨度。
            bitmap.setPixels(pixes, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        if("dms/devicePlatform/getConnectService".equals(netMessageInfo.threadName)) {
            VideoQRCodeBean bean = (VideoQRCodeBean) netMessageInfo.responsebean;
            // At least two codes are required because the loop reads indices 0 and 1.
            if (bean != null && bean.dataDetail != null
                    && bean.dataDetail.QRCode != null && bean.dataDetail.QRCode.size() >= 2) {
                mQRCode = bean.dataDetail.QRCode;
                // While the loop runs, a new response only swaps mQRCode; after onDestroy the
                // executor is shut down, and this check keeps the code from submitting to it.
                if (mFlag || mExecutorService.isShutdown()) {
                    return;
                }
                mFlag = true;
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // i counts frames, and i % 2 gives 0, 1, 0, 1, so the two codes alternate,
                        // each shown for two seconds.
                        int i = 0;
                        while (mFlag) {
                            bitmap = createQRImage(mQRCode.get(i % 2), 400, 400);
                            i++;
                            // ImageView may only be touched on the UI thread, so the bitmap is
                            // posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivQrCode.setImageBitmap(bitmap);
                                }
                            });
                            try {
                                // mFlag is checked only after the sleep, so a stop request takes
                                // effect within about two seconds.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Errors and failures get no screen-specific handling here; BaseActivity's behaviour applies.
     */
    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixel memory of the last drawn code.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Clearing mFlag ends the loop at its next check; shutdown lets that task finish and makes
        // the isShutdown check in uiSuccess refuse new loops.
        mFlag = false;
        mExecutorService.shutdown();
    }

}
