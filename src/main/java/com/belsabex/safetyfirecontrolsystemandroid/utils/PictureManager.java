package com.belsabex.safetyfirecontrolsystemandroid.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belsabex.framework.permission.PermissionCallback;
import com.belsabex.framework.permission.PermissionManager;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyBottomSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片：拍照或从相册选择。
 * addPicture lets the user choose the camera or the album and starts it from the given activity;
 * BaseActivity hands every activity result to onActivityResult, which takes only the results of
 * its own two request codes and passes the picture to every registered Callback:
 * onPictureToken with a file Uri of the photo taken, onPictureChooson with the path of a private
 * copy of the chosen picture, which the receiver may overwrite.
 */
public class PictureManager {
    private static final String TAG = "PictureManager";
    /**
     * Apart from the codes the screens use (e.g. 100, 101, 258, 300) and from PermissionManager's.
     */
    static final int REQUEST_TAKE_PICTURE = 0x6101;
    static final int REQUEST_CHOOSE_PICTURE = 0x6102;

    private static PictureManager sInstance;

    private final List<Callback> mCallbacks = new ArrayList<>();
    /**
     * The file the camera writes the photo into, from the start of the camera until its result.
     */
    private File mCameraFile;

    public static synchronized PictureManager getsInstance() {
        if (sInstance == null) {
            sInstance = new PictureManager();
        }
        return sInstance;
    }

    public void addCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public void addPicture(final Activity activity) {
        MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(activity, false);
        builder.addItem("拍照");
        builder.addItem("从相册选择");
        builder.setCancelText("取消")
                .setItemTextGravity(Gravity.CENTER)
                .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        if (position == 0) {
                            takePicture(activity);
                        } else {
                            choosePicture(activity);
                        }
                    }
                })
                .build()
                .show();
    }

    private void takePicture(final Activity activity) {
        PermissionManager.askForPermission(activity, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void permissionGranted() {
                mCameraFile = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpeg");
                // The camera app writes through the app's FileProvider (res/xml/file_paths).
                Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", mCameraFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
                } catch (ActivityNotFoundException e) {
                    Logs.fatalException(e);
                }
            }

            @Override
            public void permissionRefused() {
                Toast.makeText(activity, activity.getResources().getString(R.string.grant_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void choosePicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_CHOOSE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Results of other request codes are left alone. A cancelled pick, or a photo the camera did
     * not write, reaches no callback.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PICTURE) {
            File file = mCameraFile;
            mCameraFile = null;
            if (resultCode != Activity.RESULT_OK || file == null || file.length() == 0) {
                return;
            }
            Uri uri = Uri.fromFile(file);
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPictureToken(uri);
            }
        } else if (requestCode == REQUEST_CHOOSE_PICTURE) {
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            File copy = new File(activity.getExternalCacheDir(), "album_" + System.currentTimeMillis() + ".jpeg");
            try {
                copy(activity.getContentResolver().openInputStream(data.getData()), copy);
            } catch (IOException e) {
                Logs.e(TAG, "copy of the chosen picture failed: " + e);
                return;
            }
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPictureChooson(copy.getAbsolutePath());
            }
        }
    }

    /**
     * Writes the bitmap to path as a JPEG, replacing the file. A null bitmap (one that could not
     * be decoded) writes nothing. May be called off the main thread.
     */
    public void saveImage(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                // Quality 80 keeps uploads small with no visible loss for photos.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logs.fatalException(e);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        if (in == null) {
            throw new IOException("no content");
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public interface Callback {
        /**
         * @param uri a file Uri of the photo just taken
         */
        void onPictureToken(Uri uri);

        /**
         * @param path the path of a private copy of the chosen picture
         */
        void onPictureChooson(String path);
    }
}
