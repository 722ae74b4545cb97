/*
 * Builds the patrol checklist rows for a list of facility parts and keeps one patrol result per
 * row: a normal or exception flag, a remark and up to three picture keys named img1 to img3.
 * Results are stored in mPatrolResults under the row index as a string, and the row listeners
 * write to them directly. Tapping the add area records the current row and holder, then asks
 * PictureManager for a picture. Its callback saves and uploads the file on one background thread,
 * and displayPicture later places the same picture in the first free slot of that row.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.anotation.TryCatchAno;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;
import com.belsabex.safetyfirecontrolsystemandroid.utils.PictureManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StartPatrolPartAdapter extends RecyclerView.Adapter<StartPatrolPartAdapter.MyHolder> {

    /**
     * Copies the given parts rather than keeping the caller's list, so a null list yields zero
     * rows. Results are built right after, and each non-null part starts with a result marked
     * normal.
     */
    public StartPatrolPartAdapter(BaseActivity activity, @Nullable List<PartRelation> list) {
        if (list != null) {
            mList.addAll(list);
        }
        mActivity = activity;
        initPatrolResults();
    }

    /**
     * Discards every stored result, including remarks, flags and picture keys, then creates a
     * fresh one per non-null part under its index. Example: a null at index 1 of three parts
     * leaves only keys "0" and "2", so row 1 binds nothing.
     */
    private void initPatrolResults() {
        mPatrolResults.clear();
        for (int i = 0; i < mList.size(); i++) {
            PartRelation partRelation = mList.get(i);
            if (partRelation == null) {
                continue;
            }
            FacilityPartHiddenInfo info = new FacilityPartHiddenInfo();
            info.partName = partRelation.partName;
            info.partUniqueId = partRelation.facilityPartId;
            info.isNormal = 1;//初始是normal
            mPatrolResults.put(String.valueOf(i), info);
        }
    }

    private static final String TAG = "StartPatrolPartAdapter";
    /**
     * Row data, which is only ever appended to, by the constructor and by setListData.
     */
    private List<PartRelation> mList = new ArrayList<>();
    private BaseActivity mActivity;
    private Map<String, FacilityPartHiddenInfo> mPatrolResults = new HashMap<>();//i是索引


    /**
     * 获取巡查结果
     */
    public Collection<FacilityPartHiddenInfo> getPatrolResults() {
        // Returns the map's live values view in HashMap order, so entries need not follow list
        // order, and later edits made in the rows show through it.
        return mPatrolResults.values();
    }

    /**
     * 上传图片用的单线程池
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(App.APP_CONTEXT.getApplicationContext()).inflate(R.layout.start_patrol_list_item, null);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {

        // Rows with an out-of-range position, a null part or no stored result return early, so
        // they keep whatever a recycled holder last showed.
        if (i >= mList.size() || i < 0) {
            Logs.e(TAG, "onBindViewHolder, i is not legeal, return.");
            return;
        }

        final PartRelation part = mList.get(i);

        if (part == null) {
            Logs.e(TAG, "onBindViewHolder, part is null, return.");
            return;
        }

        FacilityPartHiddenInfo info;
        try {
            info = mPatrolResults.get(String.valueOf(i));
        } catch (Exception e) {
            Logs.fatalException(e);
            info = null;
        }

        // A null part was skipped by initPatrolResults, so its index has no entry here.
        if (info == null) {
            Logs.e(TAG, "onBindViewHolder, patrolInfo is null, return.");
            return;
        }

        // Effectively final copy, so the anonymous listeners below can capture this row's result
        // object.
        final FacilityPartHiddenInfo patrolInfo = info;

        myHolder.partName.setText(part.partName);
        myHolder.patrolStandard.setText(part.patrolStandard);
        myHolder.productionDate.setText(part.productionDate);
        myHolder.expirationDate.setText(part.expirationDate);

        // Each delete button clears its slot's key, which showImages and displayImageAfterPick
        // read as an empty slot. It then hides the slot and shows the add area again, since at
        // least one slot is now free.
        myHolder.delete1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    patrolInfo.md5Map.remove("img1");
                    myHolder.mImg1Rr.setVisibility(View.GONE);
                    myHolder.addImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Logs.fatalException(e);
                }
            }
        });

        myHolder.delete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    patrolInfo.md5Map.remove("img2");
                    myHolder.mImg2Rr.setVisibility(View.GONE);
                    myHolder.addImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Logs.fatalException(e);
                }
            }
        });

        myHolder.delete3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    patrolInfo.md5Map.remove("img3");
                    myHolder.mImg3Rr.setVisibility(View.GONE);
                    myHolder.addImg.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Logs.fatalException(e);
                }
            }
        });

        // Sets slot visibility from the stored keys only; the image views keep whatever background
        // this holder last had.
        showImages(myHolder, patrolInfo);

        // Remembers this row so that displayPicture places the picked image in it. A tap on
        // another row before the picture is shown replaces both fields.
        myHolder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurPatrolInfo = patrolInfo;
                mCurHolder = myHolder;
                PictureManager.getsInstance().addPicture(mActivity);
            }
        });

        // The previous watcher is kept in the view tag and removed first; without this a recycled
        // holder would keep writing into another row's result.
        if (myHolder.remark.getTag() instanceof TextWatcher) {
            myHolder.remark.removeTextChangedListener((TextWatcher) myHolder.remark.getTag());
        }
        // Cleared while no watcher is attached, so the stored remark is not overwritten. As a
        // result the field shows empty on rebind even when a remark was typed before.
        myHolder.remark.setText("");
        TextWatcher remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                patrolInfo.remark = s.toString();
            }
        };
        myHolder.remark.addTextChangedListener(remarkWatcher);
        myHolder.remark.setTag(remarkWatcher);

        //初始是正常的
        setPatrolResult(myHolder, patrolInfo.isNormal == 1);

        // The flag is 1 for normal and 0 for exception, and the styling and the stored flag change
        // together.
        myHolder.normalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPatrolResult(myHolder, true);
                patrolInfo.isNormal = 1;
            }
        });

        myHolder.exceptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPatrolResult(myHolder, false);
                patrolInfo.isNormal = 0;
            }
        });
    }

    /**
     * 设置巡查结果
     */
    private void setPatrolResult(MyHolder myHolder, boolean normal) {
        // Styles the chosen option as selected and the other as not selected, so exactly one
        // appears active.
        if (normal) {
            myHolder.normalTv.setTextColor(mActivity.getResources().getColor(R.color.color_467CFF));
            myHolder.normalTv.setBackground(mActivity.getResources().getDrawable(R.drawable.patrol_result_selected));
            myHolder.exceptionTv.setTextColor(mActivity.getResources().getColor(R.color.color_343434));
            myHolder.exceptionTv.setBackground(mActivity.getResources().getDrawable(R.drawable.patrol_result_not_selected));
        } else {
            myHolder.exceptionTv.setTextColor(mActivity.getResources().getColor(R.color.color_467CFF));
            myHolder.exceptionTv.setBackground(mActivity.getResources().getDrawable(R.drawable.patrol_result_selected));
            myHolder.normalTv.setTextColor(mActivity.getResources().getColor(R.color.color_343434));
            myHolder.normalTv.setBackground(mActivity.getResources().getDrawable(R.drawable.patrol_result_not_selected));
        }
    }

    private void showImages(StartPatrolPartAdapter.MyHolder myHolder, FacilityPartHiddenInfo info) {
        if (myHolder == null || info == null) {
            Logs.e(TAG, "displayImage info is null.");
            return;
        }

        // The add area follows slot 3 only. It is shown when img3 is absent and hidden when img3
        // is present, whatever slots 1 and 2 hold.
        if (info.md5Map.get("img1") == null) {
            myHolder.mImg1Rr.setVisibility(View.GONE);
        } else {
            myHolder.mImg1Rr.setVisibility(View.VISIBLE);
        }

        if (info.md5Map.get("img2") == null) {
            myHolder.mImg2Rr.setVisibility(View.GONE);
        } else {
            myHolder.mImg2Rr.setVisibility(View.VISIBLE);
        }

        if (info.md5Map.get("img3") == null) {
            myHolder.mImg3Rr.setVisibility(View.GONE);
            myHolder.addImg.setVisibility(View.VISIBLE);
        } else {
            myHolder.mImg3Rr.setVisibility(View.VISIBLE);
            myHolder.addImg.setVisibility(View.GONE);
        }
    }

    private void displayImageAfterPick(StartPatrolPartAdapter.MyHolder myHolder, Bitmap bitmap, String md5, FacilityPartHiddenInfo info) {
        if (myHolder == null || info == null) {
            Logs.e(TAG, "displayImage info is null.");
            return;
        }

        // Fills the first slot whose container is not visible and stores md5 under that slot's
        // key. Example: with slot 1 deleted and slots 2 and 3 shown, the picture goes into slot 1
        // as img1. With all three visible nothing is stored, and the add area is hidden only when
        // slot 3 is the one filled.
        if (bitmap != null) {
            //显示图片
            if (myHolder.mImg1Rr.getVisibility() != View.VISIBLE) {
                myHolder.mImg1.setBackground(new BitmapDrawable(bitmap));
                myHolder.delete1.setVisibility(View.VISIBLE);
                myHolder.mImg1Rr.setVisibility(View.VISIBLE);
                info.md5Map.put("img1", md5);
            } else if (myHolder.mImg2Rr.getVisibility() != View.VISIBLE) {
                myHolder.mImg2.setBackground(new BitmapDrawable(bitmap));
                myHolder.delete2.setVisibility(View.VISIBLE);
                myHolder.mImg2Rr.setVisibility(View.VISIBLE);
                info.md5Map.put("img2", md5);
            } else if (myHolder.mImg3Rr.getVisibility() != View.VISIBLE) {
                myHolder.mImg3.setBackground(new BitmapDrawable(bitmap));
                myHolder.delete3.setVisibility(View.VISIBLE);
                myHolder.mImg3Rr.setVisibility(View.VISIBLE);
                info.md5Map.put("img3", md5);
                myHolder.addImg.setVisibility(View.GONE);
            }
        } else {
            // A null bitmap means decoding failed; only a toast is shown and no key is stored.
            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.fail_to_get_picture), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends to the current rows, then rebuilds every result, so flags, remarks and picture keys
     * entered so far are discarded.
     */
    public void setListData(@Nullable List<PartRelation> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
        initPatrolResults();
    }

    /**
     * Holds the item views, looked up once per inflated row. The three slot containers, their
     * image views and their delete buttons share the numbers 1 to 3.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public View mView;

        public ImageView mImg1;
        public ImageView mImg2;
        public ImageView mImg3;
        public RelativeLayout addImg;
        public RelativeLayout mImg1Rr;
        public RelativeLayout mImg2Rr;
        public RelativeLayout mImg3Rr;
        public TextView partName;
        public TextView patrolStandard;
        public TextView productionDate;
        public TextView expirationDate;
        public EditText remark;
        public ImageView delete1;
        public ImageView delete2;
        public ImageView delete3;
        public TextView normalTv;
        public TextView exceptionTv;

        public MyHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg1 = itemView.findViewById(R.id.maintenance_img1);
            mImg2 = itemView.findViewById(R.id.maintenance_img2);
            mImg3 = itemView.findViewById(R.id.maintenance_img3);
            mImg1Rr = itemView.findViewById(R.id.img1_rr);
            mImg2Rr = itemView.findViewById(R.id.img2_rr);
            mImg3Rr = itemView.findViewById(R.id.img3_rr);
            partName = itemView.findViewById(R.id.patrol_part_name);
            patrolStandard = itemView.findViewById(R.id.patrol_standard);
            productionDate = itemView.findViewById(R.id.production_date);
            expirationDate = itemView.findViewById(R.id.expiration_date);
            remark = itemView.findViewById(R.id.start_patrol_remark_et);
            delete1 = itemView.findViewById(R.id.img_delete1);
            delete2 = itemView.findViewById(R.id.img_delete2);
            delete3 = itemView.findViewById(R.id.img_delete3);
            normalTv = itemView.findViewById(R.id.patrol_result_ok);
            exceptionTv = itemView.findViewById(R.id.patrol_result_with_problem);
            addImg = itemView.findViewById(R.id.maintenance_add_rl);
        }
    }


    //以下代码为加图片用的

    private MyHolder mCurHolder;//当前的holder
    private FacilityPartHiddenInfo mCurPatrolInfo;//当前的部件信息
    /**
     * Both callbacks store the source for displayPicture in mMode (1 for a content Uri, 2 for a
     * file path), put a timestamp string in mMd5, show the progress HUD and queue the upload. Any
     * exception is caught here, including a task rejected by the executor after removeCallback.
     */
    private PictureManager.Callback mCallback = new PictureManager.Callback() {
        @Override
        public void onPictureToken(final Uri uri) {
            try {
                mMode = 1;

                mUri = uri;
                final String md5 = String.valueOf(System.currentTimeMillis());
                mMd5 = md5;
                mActivity.showProgressHUD("fs/index/fileUpload");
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
                mMode = 2;
                mPath = path;
                final String md5 = String.valueOf(System.currentTimeMillis());
                mMd5 = md5;
                // Decoded here on the calling thread and handed to the upload, which writes it
                // back to the same path.
                final Bitmap bitmap = BitmapFactory.decodeFile(mPath);
                mActivity.showProgressHUD("fs/index/fileUpload");
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ZYY", "path:" + path);
                        uploadFile(path, md5, bitmap);
                    }
                });
            } catch (Exception e) {
                Logs.fatalException(e);
            }
        }
    };

    private String mMd5;//上传用的md5参数，取当前时间戳
    private int mMode;
    private Uri mUri;
    private String mPath;

    /**
     * Must be called before picking; otherwise the callback never receives a picture.
     */
    public void addCallback() {
        PictureManager.getsInstance().addCallback(mCallback);
    }

    /**
     * After shutdown the executor accepts no new uploads, but tasks already queued still run.
     */
    public void removeCallback() {
        PictureManager.getsInstance().removeCallback(mCallback);
        mExecutorService.shutdown();
    }

    /**
     * Decodes the picture again from the last stored Uri or path and places it in the recorded
     * row. Nothing happens before any picture has arrived (mMode is still 0) or when the source is
     * null. A failed open leaves the bitmap null, which shows the failure toast.
     */
    public void displayPicture() {
        if (mMode == 1) {
            if (mUri == null) {
                return;
            }
            Bitmap bitmap = null;
            try (InputStream in = mActivity.getContentResolver().openInputStream(mUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            displayImageAfterPick(mCurHolder, bitmap, mMd5, mCurPatrolInfo);
        } else if (mMode == 2) {
            if (mPath == null) {
                return;
            }
            Bitmap bitmapp = BitmapFactory.decodeFile(mPath);
            displayImageAfterPick(mCurHolder, bitmapp, mMd5, mCurPatrolInfo);
        }
    }

    private String getFileName(String path) {
        // Returns the text after the last slash, for example 123.jpeg from /cache/123.jpeg. With
        // no slash, lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    @TryCatchAno
    private void uploadFile(Uri uri, String md5) {
        // The copy is named after the timestamp, so its file name is the md5 parameter plus .jpeg.
        String path = mActivity.getExternalCacheDir().getAbsolutePath() + File.separator + md5 + ".jpeg";

        // The picture is re-encoded into the cache copy before posting. If opening the Uri fails,
        // the trace is printed and the post still goes ahead with that path.
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            PictureManager.getsInstance().saveImage(path, b);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String serviceName = "fs/index/fileUpload";
        String localFileName = path;
        HashMap<String, String> params = new HashMap<>();
        // The form sends the file under the field name file, with name and md5 parameters; the
        // file map is keyed by the local path.
        params.put("name", getFileName(localFileName));
        params.put("md5", md5);

        HashMap<String, File> netPostFiles = new HashMap<>();
        File file = new File(path);
        netPostFiles.put(path, file);

        mActivity.netPostForm(serviceName, "https://upload.example:8001/fs/index/fileUpload", null, null, "file", netPostFiles, null, params);
    }

    @TryCatchAno
    private void uploadFile(String path, String md5, Bitmap bitmap) {
        // Saves the already decoded bitmap over the chosen file's own path, then posts it.
        PictureManager.getsInstance().saveImage(path, bitmap);

        String serviceName = "fs/index/fileUpload";
        String localFileName = path;
        HashMap<String, String> params = new HashMap<>();
        params.put("name", getFileName(localFileName));
        params.put("md5", md5);

        HashMap<String, File> netPostFiles = new HashMap<>();
        File file = new File(path);
        netPostFiles.put(path, file);

        mActivity.netPostForm(serviceName, "https://upload.example:8001/fs/index/fileUpload", null, null, "file", netPostFiles, null, params);
    }
}
