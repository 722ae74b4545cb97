/*
 * Scanner screen built on a capture base class that routes each decoded string according to the
 * "type" extra its caller passed. For type 0 and type 2 the string goes back to the caller as the
 * DATA extra with RESULT_OK. For type 1 it is matched against patrol cards carried in the
 * launching intent, and a match opens StartPatrolTaskActivity with a task id and point id. A
 * manual-input button opens PatrolCardInputActivity, using the type as request code, and
 * onActivityResult runs the typed "input" through the same per-type handling. The flashlight
 * button toggles the torch through the base class.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolPointInfo;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.CaptureActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolCardInputActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.StartPatrolTaskActivity;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 扫码界面
 */

public class ScanActivity extends CaptureActivity implements View.OnClickListener {

    private static final String TAG = "ScanActivity";
    /**
     * Extra key under which the scanned or typed string is returned to the caller; in
     * onResultCapture it also travels inside the intent forwarded to StartPatrolTaskActivity.
     */
    public static final String DATA = "DATA";
    //更新巡检卡
    public static final int SCAN_TYPE_UPDATE_PATROL_CARD = 0;
    //开始巡检任务
    public static final int SCAN_TYPE_START_PATROL_TASK = 1;
    //扫码设备查询
    public static final int SCAN_TYPE_ADD_DEVICE = 2;

    /**
     * Extra key whose value should be one of the SCAN_TYPE constants; a missing extra reads as -1,
     * which matches no case below.
     */
    public static final String TYPE = "type";

    /*---------------view---------------*/
    private QMUIAlphaTextView tvInputHand;
    private QMUIAlphaTextView tvFlashlight;
    private LinearLayout llTopbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        tvInputHand = (QMUIAlphaTextView) findViewById(R.id.tv_input_hand);
        tvFlashlight = (QMUIAlphaTextView) findViewById(R.id.tv_flashlight);
        tvInputHand.setOnClickListener(this);
        tvFlashlight.setOnClickListener(this);

        IOTUITopBar topBar = (IOTUITopBar) findViewById(R.id.topbar);
        topBar.setBackgroundAlpha(0);
        llTopbar = (LinearLayout) findViewById(R.id.ll_topbar);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.transparent));

        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResultCapture(String rawResult) {
        try {
            // A null result becomes "", so DATA is never null and the equals calls in
            // handleStartPatrol have a non-null receiver.
            if (rawResult == null) rawResult = "";
            // With -1 or any unlisted type, no case runs and the screen finishes without calling
            // setResult, so the caller sees RESULT_CANCELED.
            int scanType = getIntent().getIntExtra(TYPE, -1);
            Intent data = new Intent();
            data.putExtra(DATA, rawResult);
            switch (scanType) {
                case ScanActivity.SCAN_TYPE_UPDATE_PATROL_CARD:
                    setResult(RESULT_OK, data);
                    break;
                case ScanActivity.SCAN_TYPE_START_PATROL_TASK:
                    // handleStartPatrol returns false only on paths where it has already called
                    // finish(), so returning here skips a second finish.
                    if (!handleStartPatrol(rawResult, data))
                        return;
                    break;
                case ScanActivity.SCAN_TYPE_ADD_DEVICE:
                    setResult(RESULT_OK, data);
                    break;
            }
            // Type 1 reaches here on a card mismatch as well, because that path shows a toast and
            // returns true, so the scanner closes in that case too.
            finish();
        } catch (Exception e) {
            // An exception before finish() is only logged, and the scanner stays open.
            Logs.fatalException(e);
        }
    }

    /**
     * 处理开始巡检
     *
     * @param result 扫的结果
     * @param data   发送的包
     */
    private boolean handleStartPatrol(String result, Intent data) {
        // Two modes: with "needCheckPatrolNum" true, the result must equal the single expected
        // "patrolCardNo"; otherwise it is looked up among the "notInspectedPoints" list. Returns
        // false only after finishing the activity itself.
        if (getIntent().getBooleanExtra("needCheckPatrolNum", false)) {
            String patrolCardNo = getIntent().getStringExtra("patrolCardNo");
            // result is never null here, so a missing patrolCardNo counts as a mismatch instead of
            // throwing.
            if (result.equals(patrolCardNo)) {
                // The passed-in intent is reused as the launch intent, so whatever extras it
                // already holds go along with taskId and id copied from this screen's intent.
                data.setClass(ScanActivity.this, StartPatrolTaskActivity.class);
                data.putExtra("taskId", getIntent().getStringExtra("taskId"));
                data.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(data);
            } else {
                Toast.makeText(ScanActivity.this, getResources().getString(R.string.cards_are_not_the_same), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            List<PatrolPointInfo> list = getIntent().getParcelableArrayListExtra("notInspectedPoints");
            if (list == null) {
                Logs.e(TAG, "LIST IS NULL");
                finish();
                return false;
            }
            String id = "";
            // The first point whose patrolCardNo equals the result wins. Example: result "A1"
            // against [{B2}, {A1, uniqueId p7}] yields id "p7"; no match leaves id empty.
            for (PatrolPointInfo pointInfo : list) {
                if (result.equals(pointInfo.patrolCardNo)) {
                    id = pointInfo.uniqueId;
                    break;
                }
            }
            // A matching point whose uniqueId is empty is treated the same as no match.
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(ScanActivity.this, getResources().getString(R.string.not_contain_this_patrol_card), Toast.LENGTH_SHORT).show();
                finish();
                return false;
            }
            data.setClass(ScanActivity.this, StartPatrolTaskActivity.class);
            data.putExtra("taskId", getIntent().getStringExtra("taskId"));
            data.putExtra("id", id);
            startActivity(data);
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            int viewId = v.getId();
            if (viewId == R.id.tv_input_hand) {
                int scanType = getIntent().getIntExtra(TYPE, -1);
                String id = getIntent().getStringExtra("id");
                Intent intent = new Intent();
                intent.setClass(ScanActivity.this, PatrolCardInputActivity.class);
                intent.putExtra(TYPE, scanType);
                intent.putExtra("id", id);
                // The request code equals the scan type, which onActivityResult relies on to pick
                // its branch; an unknown type launches nothing.
                switch (scanType) {
                    case ScanActivity.SCAN_TYPE_UPDATE_PATROL_CARD:
                        startActivityForResult(intent, ScanActivity.SCAN_TYPE_UPDATE_PATROL_CARD);
                        break;
                    case ScanActivity.SCAN_TYPE_START_PATROL_TASK:
                        startActivityForResult(intent, ScanActivity.SCAN_TYPE_START_PATROL_TASK);
                        break;
                    case ScanActivity.SCAN_TYPE_ADD_DEVICE:
                        startActivityForResult(intent, ScanActivity.SCAN_TYPE_ADD_DEVICE);
                        break;
                }
            } else if (viewId == R.id.tv_flashlight) {
                // Flips the torch based on its current state as reported by the base class.
                if (!isLightOn())
                    lightOn();
                else lightOff();
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For card updates this screen just closes without setting a result of its own.
        if (requestCode == ScanActivity.SCAN_TYPE_UPDATE_PATROL_CARD && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == ScanActivity.SCAN_TYPE_START_PATROL_TASK && resultCode == RESULT_OK) {
            // The returned intent is assumed non-null on RESULT_OK. It is handed to
            // handleStartPatrol as the launch intent, so the input screen's extras are forwarded
            // too.
            String input = data.getStringExtra("input");
            if (input == null) input = "";
            if (!handleStartPatrol(input, data))
                return;
            finish();
        } else if (requestCode == ScanActivity.SCAN_TYPE_ADD_DEVICE && resultCode == RESULT_OK) {
            // Mirrors onResultCapture for type 2: the typed text is returned under DATA.
            String input = data.getStringExtra("input");
            if (input == null) input = "";
            Intent intent = new Intent();
            intent.putExtra(DATA, input);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
