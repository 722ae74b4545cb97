/*
 * Lets the user type a patrol card number and save it from the top bar, with the save action
 * chosen by the int extra "type" of the launching intent. Type 0 posts the number with the point
 * id from the "id" extra to the card number update endpoint, and the screen finishes only when
 * uiSuccess sees that request's reply. Types 1 and 2 hand the text straight back in the "input"
 * result extra with no request. Any other type, including the -1 used when the extra is absent,
 * makes Save do nothing.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class PatrolCardInputActivity extends BaseActivity {
    private static final String TAG = "PatrolCardInputActivity";
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.patrol_card_input)
    EditText mEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged by Logs.fatalException rather than thrown, so the
        // screen may stay open partly built.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_patrol_card_input);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo data) {
        try {
            super.uiSuccess(data);
            // threadName carries the request path given to netPost, so only the reply to the save
            // request closes this screen; other replies get just the base handling.
            if ("business-enquery/potrl/patrolCardNo/update".equals(data.threadName)) {
                // RESULT_OK is set even when the reply has no body; the toast shows only when a
                // body exists.
                setResult(RESULT_OK);
                if(data.responsebean != null) {
                    Toast.makeText(this,data.responsebean.returnMsg, Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        // The title is left empty.
        addCenter(topbar, "");
        topbar.addRightTextButton(getResources().getString(R.string.save), R.id.topbar_right_text_button).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras are read at click time from the intent that started this
                        // activity.
                        int type = getIntent().getIntExtra("type", -1);
                        String pointUnqiue = getIntent().getStringExtra("id");
                        String body;
                        if (type == 0) { //更换卡号
                            body = PackagePostData.patrolCardNoUpdate(pointUnqiue, mEt.getText().toString());
                            netPost("business-enquery/potrl/patrolCardNo/update", body, BaseBean.class);
                        } else if (type == 1 || type == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("input", mEt.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatrolCardInputActivity.this.finish();
            }
        });
        // Focus and the soft keyboard come up at once so the user can type without first tapping
        // the field.
        mEt.requestFocus();
        showSoftInput(mEt);
    }
}
