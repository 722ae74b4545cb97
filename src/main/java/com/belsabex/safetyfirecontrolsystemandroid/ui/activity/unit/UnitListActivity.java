/*
 * Shows a paged, searchable list of monitored units for one company, filtered by an area the user
 * picks on AreaChoiceActivity. Every request goes through getUnitList, which posts the current
 * filters and pageNum to oms/unit/list; the reply comes back in uiSuccess, uiError or uiFailure,
 * matched by that path. pageNum is the shared cursor: pull-to-refresh, resume and a search reset
 * it to 1, as does a newly chosen area, and only a successful page with more to come advances it.
 * Page 1 replaces unitModelList while later pages append to it, and the adapter renders that same
 * list.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.UnitMonitorListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.UnitListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnitListActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener{
    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    @BindView(R.id.refresh_layout)
    QMUIPullRefreshLayout refreshLayout;

    @BindView(R.id.et_unit_search)
    EditText etUnitSearch;
    @BindView(R.id.rv_unit_list)
    RecyclerView rvUnitList;

    private UnitMonitorListAdapter mAdapter;

    /**
     * Owned here and handed to the adapter, so every change to it is followed by a notify call.
     */
    private List<UnitModel> unitModelList=new ArrayList<>();
    private AreaTreeModel areaTreeModel;
    /**
     * Page number sent with the next request, starting at 1; it moves forward only after a reply
     * with hasNextPage set.
     */
    private int pageNum=1;
    private int pageSize=20;
    /**
     * Empty until an area is picked, then set from the chosen AreaTreeModel.
     */
    private String areaCode="";
    private String areaLevel="";
    private String searchKey="";
    /**
     * Read from the launching intent and sent unchanged with every request.
     */
    private String companyCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is passed to Logs.fatalException rather than rethrown.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_list);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        } catch (Exception e) {
            Logs.fatalException(e);
        }
    }

    private void initView() {
        // getExtras() must be non-null, so the activity has to be started with extras; otherwise
        // this throws and the catch in onCreate receives it.
        companyCode=getIntent().getExtras().getString("companyCode");
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "单位监测");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UnitListActivity.this, AreaChoiceActivity.class);
                // The chosen area comes back in onActivityResult under the same REQUEST_CODE.
                startActivityForResult(intent,REQUEST_CODE);
            }
        });

        refreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        refreshLayout.setOnPullListener(this);

        rvUnitList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new UnitMonitorListAdapter(unitModelList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        rvUnitList.setAdapter(mAdapter);

        // Load-more requests whatever pageNum currently holds. For example, after page 1 arrives
        // with hasNextPage set, pageNum is 2 and this fetches page 2.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getUnitList();
            }
        }, rvUnitList);

        etUnitSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled: the trimmed text becomes the filter and
                // paging restarts at page 1. Returning false leaves the editor's own handling of
                // the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchKey=etUnitSearch.getText().toString().trim();
                    hideSoftInput(etUnitSearch);
                    pageNum = 1;
                    getUnitList();
                }
                return false;
            }
        });
        // The first page is requested by onResume, which follows.
    }

    /**
     * Only area, level, company, page, size and search key change between calls; the other
     * arguments are always 0 or empty. The callbacks below pick out this request's replies by
     * comparing threadName with the same path.
     */
    private void getUnitList() {
        showProgressHUD("oms/unit/list");
        netPost("oms/unit/list", PackagePostData.unitList(areaCode,areaLevel,companyCode,0,pageNum,pageSize,"","",searchKey,""), UnitListBean.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns, which also picks up an area chosen on
        // AreaChoiceActivity.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getUnitList();
    }

    /**
     * Pull progress needs no handling; only onRefresh acts.
     */
    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onMoveTarget(int offset) {

    }
    /**
     * Identifies the area-choice request in onActivityResult.
     */
    private static int REQUEST_CODE=100;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled choice or any other request code leaves the filters as they were.
        if(resultCode==RESULT_OK){
            if(requestCode==REQUEST_CODE){
                // When the result is OK, data is expected to be non-null and to carry an
                // AreaTreeModel under areaTreeModel.
                areaTreeModel=(AreaTreeModel)data.getParcelableExtra("areaTreeModel");
                areaCode=areaTreeModel.code;
                // The level is turned into a string for the request, which onResume then sends.
                areaLevel=areaTreeModel.level+"";
                pageNum = 1;
            }
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        // The base class handles the reply first; this method only reacts to the unit list
        // request.
        if ("oms/unit/list".equals(netMessageInfo.threadName)) {
            UnitListBean responsebean = (UnitListBean) netMessageInfo.responsebean;
            if (responsebean != null && responsebean.dataDetail != null) {
                if (responsebean.dataDetail.list != null && responsebean.dataDetail.list.size() > 0) {
                    // Page 1 replaces the list and ends the pull-refresh spinner; later pages
                    // append.
                    if (pageNum==1){
                        unitModelList.clear();
                        refreshLayout.finishRefresh();
                    }
                    unitModelList.addAll(responsebean.dataDetail.list);
                    mAdapter.notifyDataSetChanged();
                    // Example: page 1 with hasNextPage true sets pageNum to 2 and re-arms
                    // load-more. A page with hasNextPage false calls loadMoreEnd(false), which
                    // keeps the end view visible.
                    if (!responsebean.dataDetail.hasNextPage){
                        mAdapter.loadMoreEnd(false);
                    }else {
                        pageNum++;
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty first page clears the list and shows the empty view. An empty later
                    // page ends load-more.
                    if (pageNum == 1) {
                        unitModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        View emptyView= View.inflate(this, R.layout.unit_list_empty_view, null);
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }
            } else {
                // A missing body or dataDetail is treated like an empty first page; on a later
                // page nothing is updated.
                if (pageNum == 1) {
                    unitModelList.clear();
                    mAdapter.notifyDataSetChanged();
                    View emptyView= View.inflate(this, R.layout.unit_list_empty_view, null);
                    mAdapter.setEmptyView(emptyView);
                    refreshLayout.finishRefresh();
                }
            }
        }
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
        if ("oms/unit/list".equals(netMessageInfo.threadName)) {
            // A failed later page marks load-more as failed; pageNum was not advanced, so the next
            // load-more asks for the same page.
            if (pageNum != 1) {
                mAdapter.loadMoreFail();
            } else {
                // A failed first page keeps any rows already shown and adds the empty view only
                // when there are none.
                if (unitModelList.isEmpty()){
                    View emptyView= View.inflate(this, R.layout.unit_list_empty_view, null);
                    mAdapter.setEmptyView(emptyView);
                }
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
        if ("oms/unit/list".equals(netMessageInfo.threadName)) {
            // Same handling as uiError.
            if (pageNum != 1) {
                mAdapter.loadMoreFail();
            } else {
                if (unitModelList.isEmpty()){
                    View emptyView= View.inflate(this, R.layout.unit_list_empty_view, null);
                    mAdapter.setEmptyView(emptyView);
                }
                refreshLayout.finishRefresh();
            }
        }
    }
}
