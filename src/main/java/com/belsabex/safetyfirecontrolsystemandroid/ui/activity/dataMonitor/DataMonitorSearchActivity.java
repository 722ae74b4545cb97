/*
 * Shows the saved search history for a record type and returns a chosen search term to the caller.
 * The type comes from the "type" intent extra and keys every DbManager read, insert and delete.
 * One button does double duty: a text watcher swaps its label between cancel and search, and the
 * click handler reads that label to either just finish or store the trimmed term and return it as
 * "deviceName". The history list object is shared with the adapter, so clearing it in place and
 * notifying updates the screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.DataMonitorSearchAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.db.DbManager;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class DataMonitorSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    MyEditText etSearch;
    @BindView(R.id.tv_operation)
    QMUIAlphaTextView tvOperation;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.search_list)
    RecyclerView searchList;
    private DataMonitorSearchAdapter mAdapter;
    private List<String> searchHisList = new ArrayList<>();
    private DbManager dbManager;
    /**
     * Holds -1 when the starting intent carries no "type" extra.
     */
    private int mRecordType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is passed to Logs.fatalException and not rethrown, so the
        // screen can stay open with part of its setup undone.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_data_monitor_search);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTop.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void initView() {
        // Must exist before the history query below and before either click handler runs.
        dbManager = new DbManager(this);
        tvOperation.setText("取消");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed text, so a box holding only spaces still shows the
                // search label.
                if (!TextUtils.isEmpty(editable)) {
                    tvOperation.setText("搜索");
                } else {
                    tvOperation.setText("取消");
                }
            }
        });
        mRecordType = getIntent().getIntExtra("type", -1);
        // This list replaces the initial empty ArrayList, and the same instance goes to the
        // adapter, which is what lets onClearClicked empty it in place.
        searchHisList = dbManager.queryData("", mRecordType);
        searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new DataMonitorSearchAdapter(searchHisList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry only fills the box; the watcher then switches the button
                // to search, and the user must press it to return the term.
                etSearch.setText(searchHisList.get(position));
            }
        });
        searchList.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_operation})
    public void onViewClicked() {
        if (tvOperation.getText().equals("取消")) {
            finish();
        } else {
            // Stores the trimmed term only when it is non-empty and not already saved for this
            // type, so " pump " is saved once as "pump".
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())
                    && !dbManager.hasData(etSearch.getText().toString().trim(), mRecordType)) {
                dbManager.insertData(etSearch.getText().toString().trim(), mRecordType);
            }
            // The result is returned even when nothing was stored, e.g. for a duplicate or a blank
            // term.
            Intent intent = new Intent();
            intent.putExtra("deviceName", etSearch.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.tv_clear)
    public void onClearClicked() {
        // Deletes every stored entry for the current type, then empties the shared in-memory list
        // so the adapter redraws an empty history.
        dbManager.deleteData(mRecordType);
        searchHisList.clear();
        mAdapter.notifyDataSetChanged();
    }
}
