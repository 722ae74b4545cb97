/*
 * Runs the screen that completes a maintenance work order: the user picks one of two repair
 * results, types a remark and attaches up to three pictures before confirming. A picture arrives
 * through the PictureManager callback, is written to disk and uploaded as a multipart form on a
 * single background thread. When the upload's uiFinish reports status 200, displayPicture
 * re-decodes the picture into the first free slot and stores its key in mMd5Map. The confirm
 * button posts the remark, the result index and the stored keys, and a successful reply closes the
 * screen. mMd5, mUri, mPath and mMode describe only the most recent pick, so displayPicture shows
 * whatever was picked last.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AlarmMsgProcessAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.anotation.TryCatchAno;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.interfaces.OnItemClickListener;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.utils.PictureManager;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MaintenanceProcessActivity extends BaseActivity {
    private static final String TAG = "MaintenanceProcessActivity";
    @BindView(R.id.hidden_danger_process_topbar)
    IOTUITopBar topbar;
    @BindView(R.id.hidden_danger_proccess_ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.maintenance_msg_remark_et)
    EditText mEt;
    @BindView(R.id.maintenance_repair_result_list)
    RecyclerView mList;

    @BindView(R.id.maintenance_img1)
    ImageView mImg1;
    @BindView(R.id.maintenance_img2)
    ImageView mImg2;
    @BindView(R.id.maintenance_img3)
    ImageView mImg3;
    @BindView(R.id.img1_rr)
    RelativeLayout mImg1Rr;
    @BindView(R.id.img2_rr)
    RelativeLayout mImg2Rr;
    @BindView(R.id.img3_rr)
    RelativeLayout mImg3Rr;
    @BindView(R.id.maintenance_add_rl)
    RelativeLayout mAddImg;

    /**
     * Key of the most recent pick, taken from the current time in milliseconds; displayImage
     * stores it in mMd5Map after the upload finishes.
     */
    private String mMd5;
    private Uri mUri;
    private String mPath;

    /**
     * 1 -> picture given as a Uri (mUri)
     * 2 -> picture given as a file path (mPath)
     */
    private int mMode;
    /**
     * One-based position of the chosen repair result, sent as a string. It starts at 1 to match
     * the first item, which is preselected; tapping the second item sets it to 2.
     */
    private int mRepairResultIndex = 1;
    /**
     * Image slot key ("img1".."img3") to uploaded picture md5
     */
    private Map<String, String> mMd5Map = new HashMap<>();
    /**
     * A single worker runs uploads one at a time off the UI thread; onDestroy shuts it down.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Views must be bound before they are styled or filled, and the picture callback is registered
     * before any pick can return. Any exception is logged instead of crashing the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_maintenance_msg_process);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            PictureManager.getsInstance().addCallback(callback);
            initView();
            initAdatpter();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * Builds the two repair-result choices, with the first one selected.
     */
    private void initAdatpter() {
        mList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        final List<AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem> data = new ArrayList<>();
        data.add(new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.problem_solved), true));
        data.add(new AlarmMsgProcessAdapter.AlarmMsgProcessChoiceItem(getResources().getString(R.string.others), false));
        final AlarmMsgProcessAdapter adapter = new AlarmMsgProcessAdapter(data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                mRepairResultIndex = position + 1;
                // Clearing every flag before setting the tapped one keeps exactly one item
                // selected.
                for (int j = 0; j < data.size(); j++) {
                    data.get(j).isSelected = false;
                }
                data.get(position).isSelected = true;

                adapter.notifyDataSetChanged();

            }
        });
        mList.setAdapter(adapter);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, getResources().getString(R.string.process_work_order));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.addRightTextButton(getResources().getString(R.string.ensure), R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealWorkOrder();
            }
        });

    }

    /**
     * Reads the work order id ("taskId") and group id from the extras of the launching intent and
     * posts them with the remark, the result index and the picture keys.
     */
    private void dealWorkOrder() {
        if (mMd5Map.values() == null) {
            Logs.e(TAG, "mMd5Map.values() is null, return.");
            return;
        }

        // The HUD and the request share a thread name, and uiSuccess matches that same name.
        showProgressHUD("activitity/maintenance/work/order/completeWorkOrder");
        Intent intent = getIntent();
        String workOrderId = intent.getStringExtra("taskId");
        String maintenanceRecordUniqueId = intent.
                getStringExtra("maintenanceGroupUniqueId");
        String remark = mEt.getText().toString();
        // Keys of deleted pictures were already removed from the map, so only pictures still shown
        // are sent; their order follows the HashMap, not the slot number.
        ArrayList<String> ids = new ArrayList<>(mMd5Map.values());
        String repairOerder = String.valueOf(mRepairResultIndex);
        netPost("activitity/maintenance/work/order/completeWorkOrder", PackagePostData.completeWorkOrder(
                maintenanceRecordUniqueId, remark, repairOerder, ids, workOrderId), BaseBean.class);
    }

    /**
     * Only the completion request closes the screen; upload replies are handled in uiFinish.
     */
    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        if ("activitity/maintenance/work/order/completeWorkOrder".equals(netMessageInfo.threadName)) {
            finish();
        }
    }

    /**
     * Runs on success and on failure. A picture is shown only on status 200, but the upload HUD is
     * dismissed in both cases.
     */
    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
        if ("fs/index/fileUpload".equals(netMessageInfo.threadName)) {
            if (netMessageInfo.statuCode == 200) {

                displayPicture();
            }
            dissmisProgressHUD();
        }


    }


    /**
     * Both entry points build a key from the current time, record where the picture came from and
     * set mMode to match, show the HUD and queue the upload.
     */
    PictureManager.Callback callback = new PictureManager.Callback() {
        @Override
        public void onPictureToken(final Uri uri) {
            try {
                // For example, a time of 1234567890123 gives the key "1234567890123", and the Uri
                // upload saves to "1234567890123.jpeg" in the cache directory.
                final String md5 = String.valueOf(System.currentTimeMillis());
                mMd5 = md5;
                mUri = uri;
                mMode = 1;
                showProgressHUD("fs/index/fileUpload");
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile(uri, md5);
                    }
                });
            } catch (Exception e) {
                Logs.fatalException(e);
            }
        }

        @Override
        public void onPictureChooson(final String path) {
            try {
                final String md5 = String.valueOf(System.currentTimeMillis());
                mMd5 = md5;
                mPath = path;
                mMode = 2;
                // Decoded on the calling thread before the upload is queued; the worker then
                // writes this bitmap back to the same path.
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                showProgressHUD("fs/index/fileUpload");
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        uploadFile(path, md5, bitmap);
                    }
                });
            } catch (Exception e) {
                Logs.fatalException(e);
            }
        }
    };

    /**
     * Decodes the picture again from the source recorded by the last pick: mode 1 reopens the Uri
     * through the content resolver, and mode 2 reads the file path.
     */
    private void displayPicture() {
        if (mMode == 1) {
            if (mUri == null) {
                return;
            }
            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(mUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            displayImage(bitmap, mMd5);
        } else if (mMode == 2) {
            if (mPath == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(mPath);
            displayImage(bitmap, mMd5);
        }

    }

    /**
     * Removing the key keeps this picture out of the completion request. The add button reappears
     * because displayImage hides it only once the third slot is filled.
     */
    @OnClick(R.id.img_delete1)
    public void deletePictureOne() {
        try {
            mMd5Map.remove("img1");
            mImg1Rr.setVisibility(View.GONE);
            mAddImg.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @OnClick(R.id.img_delete2)
    public void deletePictureTwo() {
        try {
            mMd5Map.remove("img2");
            mImg2Rr.setVisibility(View.GONE);
            mAddImg.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @OnClick(R.id.img_delete3)
    public void deletePictureThree() {
        try {
            mMd5Map.remove("img3");
            mImg3Rr.setVisibility(View.GONE);
            mAddImg.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    /**
     * The chosen or captured picture comes back through the registered callback.
     */
    @OnClick(R.id.maintenance_add_rl)
    public void addPicture() {
        PictureManager.getsInstance().addPicture(this);
    }

    /**
     * Unregistering stops the PictureManager singleton from calling into a destroyed activity.
     * shutdown lets uploads already queued finish but refuses new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PictureManager.getsInstance().removeCallback(callback);
        mExecutorService.shutdown();
        mMd5Map.clear();
    }

    /**
     * Returns the text after the last '/', or the whole string if there is none. For example,
     * "/a/b/c.jpeg" gives "c.jpeg".
     */
    private String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Copies the content behind the Uri into the external cache as <key>.jpeg, then posts that
     * file. If the stream cannot be opened, the trace is printed and the form is still posted with
     * that path.
     */
    @TryCatchAno
    private void uploadFile(Uri uri, String md5) {
        String path = getExternalCacheDir().getAbsolutePath() + File.separator + md5 + ".jpeg";


        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            PictureManager.getsInstance().saveImage(path, bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The form carries the file name and key as text fields. The file map is keyed by its path
        // and sent under the part name "file".
        HashMap<String, String> params = new HashMap<>();
        params.put("name", getFileName(path));
        params.put("md5", md5);

        HashMap<String, File> files = new HashMap<>();
        files.put(path, new File(path));
        netPostForm("fs/index/fileUpload", "https://upload.example:8001/fs/index/fileUpload", null, null, "file", files, null,
                params);
    }

    /**
     * Saves the decoded bitmap back over the chosen path, then posts the same form as the Uri
     * version.
     */
    @TryCatchAno
    private void uploadFile(String path, String md5, Bitmap bitmap) {
        PictureManager.getsInstance().saveImage(path, bitmap);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", getFileName(path));
        params.put("md5", md5);
        HashMap<String, File> files = new HashMap<>();
        files.put(path, new File(path));

        netPostForm("fs/index/fileUpload", "https://upload.example:8001/fs/index/fileUpload", null, null, "file", files, null,
                params);
    }

    /**
     * Fills slots in the order 1, 2, 3, taking the first whose container is not visible. For
     * example, after slot 2 is deleted, the next picture goes into slot 2 while slot 3 keeps its
     * own. If all three are visible, the bitmap is not shown and no key is stored.
     */
    private void displayImage(Bitmap bitmap, String md5) {
        if (bitmap != null) {
            if (mImg1Rr.getVisibility() != View.VISIBLE) {
                mImg1.setBackground(new BitmapDrawable(bitmap));
                findViewById(R.id.img_delete1).setVisibility(View.VISIBLE);
                mImg1Rr.setVisibility(View.VISIBLE);
                mMd5Map.put("img1", md5);
            } else if (mImg2Rr.getVisibility() != View.VISIBLE) {
                mImg2.setBackground(new BitmapDrawable(bitmap));
                findViewById(R.id.img_delete2).setVisibility(View.VISIBLE);
                mImg2Rr.setVisibility(View.VISIBLE);
                mMd5Map.put("img2", md5);
            } else if (mImg3Rr.getVisibility() != View.VISIBLE) {
                mImg3.setBackground(new BitmapDrawable(bitmap));
                findViewById(R.id.img_delete3).setVisibility(View.VISIBLE);
                mImg3Rr.setVisibility(View.VISIBLE);
                mMd5Map.put("img3", md5);
                // The add button is hidden only when the third slot is filled.
                mAddImg.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.fail_to_get_picture), Toast.LENGTH_SHORT).show();
        }
    }
}
