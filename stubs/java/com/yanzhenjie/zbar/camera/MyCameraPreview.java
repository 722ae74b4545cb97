// Stand-in for the zbar camera preview (com.yanzhenjie.zbar:camera), written for this project:
// zbar's native decoder does not load on the JVM, so frames are decoded with zxing instead.
package com.yanzhenjie.zbar.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码预览：打开相机，逐帧识别条码/二维码，识别成功后把文字交给 ScanCallback。
 */
public class MyCameraPreview extends FrameLayout {
    private final SurfaceView mSurfaceView;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private Camera mCamera;
    private ScanCallback mCallback;

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            String text = decode(data, camera);
            if (text != null && mCallback != null) {
                mCallback.onScanResult(text);
            }
        }
    };

    public MyCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScanCallback(ScanCallback callback) {
        mCallback = callback;
    }

    /**
     * 打开相机并开始预览和识别
     *
     * @return false if the camera could not be opened or started.
     */
    public boolean start() {
        if (mCamera != null) {
            return true;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.setPreviewCallback(mPreviewCallback);
            mCamera.startPreview();
            return true;
        } catch (Exception e) {
            stop();
            return false;
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void stop() {
        if (mCamera == null) {
            return;
        }
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * The open camera, or null while stopped.
     */
    public Camera getCamera() {
        return mCamera;
    }

    /**
     * Reads the luminance plane of an NV21 frame of the current preview size; null if no code is
     * found in it.
     */
    private String decode(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (data == null || data.length < size.width * size.height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
