/*
 * Shows a paged list of one unit's contacts, fetched with the "oms/contact/list" request, with
 * pull-to-refresh and scroll-to-load-more. onResume and onRefresh set pageNum to 1 and call
 * getContactList, and the adapter's load-more callback calls it with the current pageNum. The
 * reply arrives in uiSuccess, uiError or uiFailure, matched by thread name, and pageNum decides
 * whether the rows replace the list (page 1) or are appended. contactModelList is shared with the
 * adapter and the row-click handler, so it is changed in place and never reassigned. The top bar
 * opens AddContactActivity, and a row tap opens EditContactActivity; both get unitId and the
 * contact type list.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.UnitContactListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryContactListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ContactModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.EleInfoModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnitContactsActivity extends BaseActivity implements QMUIPullRefreshLayout.OnPullListener{

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.rv_contact_list)
    RecyclerView rvContactList;
    @BindView(R.id.refresh_layout)
    QMUIPullRefreshLayout refreshLayout;

    /**
     * The adapter built in initView holds this same instance, so clear and addAll here change what
     * the list shows and what row positions index.
     */
    private List<ContactModel> contactModelList = new ArrayList<>();
    /**
     * Replaced in initView by the list from the intent extras, then passed unchanged to the
     * adapter and to the add and edit screens.
     */
    private List<EleInfoModel> unitContactTypeList = new ArrayList<>();
    private UnitContactListAdapter mAdapter;
    private String unitId;
    /**
     * Page to request next. It is raised only after a non-empty page whose hasNextPage is true:
     * after page 1 with hasNextPage it becomes 2, so the next load-more asks for page 2.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * description: 重写 oncreate() 初始化操作
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, including a missing extra read in initView, goes to
        // Logs.fatalException instead of propagating.
        try{
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_unit_contacts);
            // Must follow setContentView so that the @BindView fields exist before initView uses
            // them.
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            initView();
        }catch(Exception e){
            Logs.fatalException(e);
        }
    }

    /**
     * description: 初始化页面布局
     */
    private void initView(){
        Intent intent = getIntent();
        // getExtras() is not null-checked, so an intent with no extras throws here and lands in
        // onCreate's catch.
        unitId = intent.getExtras().getString("unitId");
        unitContactTypeList = intent.getExtras().getParcelableArrayList("unitContactType");

        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "联系人");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topbar.addRightTextButton("添加", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnitContactsActivity.this, AddContactActivity.class);
                intent.putExtra("unitId", unitId);
                intent.putParcelableArrayListExtra("unitContactType", (ArrayList<? extends Parcelable>) unitContactTypeList);
                startActivity(intent);
            }
        });

        refreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        refreshLayout.setOnPullListener(this);

        rvContactList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new UnitContactListAdapter(contactModelList, unitContactTypeList);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        rvContactList.setAdapter(mAdapter);
        // Runs when scrolling reaches the end of rvContactList and requests the page that
        // uiSuccess has already advanced pageNum to.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getContactList();
            }
        }, rvContactList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UnitContactsActivity.this, EditContactActivity.class);
                // position indexes contactModelList directly, which is valid because the adapter
                // shows this same list.
                intent.putExtra("contactModel", contactModelList.get(position));
                intent.putExtra("unitId", unitId);
                intent.putParcelableArrayListExtra("unitContactType", (ArrayList<? extends Parcelable>) unitContactTypeList);
                startActivity(intent);
            }
        });

    }

    /**
     * description: 获取联系人列表
     */
    private void getContactList(){
        // The thread name also keys the reply: the three ui callbacks compare against this same
        // literal, so the strings must change together.
        String threadName = "oms/contact/list";
        showProgressHUD(threadName);
        netPost(threadName, PackagePostData.queryContactList(0, pageNum, pageSize, unitId), QueryContactListBean.class);
    }

    /**
     * The pull listener interface requires these two callbacks; they do nothing here.
     */
    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    /**
     * The old rows are cleared only when page 1 arrives, so they stay visible while the refresh
     * runs.
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        getContactList();
    }
    /**
     * onCreate never fetches, so this call makes the first load. It also reloads page 1 on every
     * return from the add or edit screens, which shows their changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        getContactList();
    }
    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo)
    {
        super.uiSuccess(netMessageInfo);
        if("oms/contact/list".equals(netMessageInfo.threadName)){
            QueryContactListBean responsebean = (QueryContactListBean)netMessageInfo.responsebean;
            if(responsebean!=null && responsebean.dataDetail!=null){
                if(responsebean.dataDetail.list!=null && responsebean.dataDetail.list.size()>0){
                    // Only a page-1 reply clears the old rows and stops the refresh spinner; later
                    // pages are appended.
                    if(pageNum == 1){
                        contactModelList.clear();
                        refreshLayout.finishRefresh();
                    }
                    contactModelList.addAll(responsebean.dataDetail.list);
                    mAdapter.notifyDataSetChanged();
                    // With no next page, load-more is ended and pageNum stays put; otherwise
                    // pageNum advances before load-more is marked complete.
                    if(!responsebean.dataDetail.hasNextPage){
                        mAdapter.loadMoreEnd(true);
                    }else{
                        pageNum++;
                        mAdapter.loadMoreComplete();
                    }
                }else{
                    // An empty page 1 clears the list and shows the default empty view. An empty
                    // later page ends load-more.
                    if(pageNum == 1){
                        contactModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        View emptyView = View.inflate(this, R.layout.layout_empty_view_default, null);
                        mAdapter.setEmptyView(emptyView);
                        refreshLayout.finishRefresh();
                    }else{
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }else{
                // With a null body or null dataDetail, only a page-1 reply is handled: it clears
                // the list and shows the empty view.
                if(pageNum == 1){
                    contactModelList.clear();
                    mAdapter.notifyDataSetChanged();
                    View emptyView = View.inflate(this, R.layout.layout_empty_view_default, null);
                    mAdapter.setEmptyView(emptyView);
                    refreshLayout.finishRefresh();
                }
            }
        }
    }

    /**
     * pageNum was not raised, so after loadMoreFail a retry asks for the same page. On page 1,
     * rows already shown are kept, and the empty view is set only when there are none.
     */
    @Override
    public void uiError(NetMessageInfo netMessageInfo)
    {
        super.uiError(netMessageInfo);
        if("oms/contact/list".equals(netMessageInfo.threadName)){
            if(pageNum != 1){
                mAdapter.loadMoreFail();
            }else{
                if(contactModelList.isEmpty()){
                    View emptyView = View.inflate(this, R.layout.layout_empty_view_default, null);
                    mAdapter.setEmptyView(emptyView);
                }
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Handled the same way as uiError.
     */
    @Override
    public void uiFailure(NetMessageInfo netMessageInfo)
    {
        super.uiFailure(netMessageInfo);
        if("oms/contact/list".equals(netMessageInfo.threadName)){
            if(pageNum != 1){
                mAdapter.loadMoreFail();
            }else{
                if(contactModelList.isEmpty()){
                    View emptyView = View.inflate(this, R.layout.layout_empty_view_default, null);
                    mAdapter.setEmptyView(emptyView);
                }
                refreshLayout.finishRefresh();
            }
        }
    }
}
