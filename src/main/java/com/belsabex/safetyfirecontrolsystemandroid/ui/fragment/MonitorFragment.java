/*
 * Shows a monitoring list whose content depends on the logged-in user's type. Types 0 and 1 get a
 * paged company list, types 2 and 3 a paged unit list, and types 4 and 5 a single unit row with
 * daily alarm counts. initView picks the adapter, top bar buttons and listeners once. onResume and
 * pull-to-refresh go through onRefresh, which resets to page 1 and sends the requests for that
 * type, while search and load-more reuse the same request methods. Each request is tagged with a
 * thread name, and uiSuccess, uiError and uiFailure branch on that name to fill the lists, advance
 * pageNum and close the refresh and load-more indicators.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.OperatingCompanyListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.UnitMonitorListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.CompanyListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.DailyStatisticsBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.UnitDetailBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.UnitListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.CompanyModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UnitModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit.UnitDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit.UnitInfoActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit.UnitListActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the pull listener callbacks only onRefresh does work; the two move callbacks are left empty.
 */
public class MonitorFragment extends BaseFragment implements QMUIPullRefreshLayout.OnPullListener {

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_unit_search)
    EditText etUnitSearch;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.rv_unit_list)
    RecyclerView rvUnitList;
    @BindView(R.id.refresh_layout)
    QMUIPullRefreshLayout refreshLayout;

    /**
     * Assigned only for user types 2 to 5 and stays null for types 0 and 1, which use
     * mCompanyAdapter instead.
     */
    private UnitMonitorListAdapter mAdapter;

    /**
     * Assigned only for user types 0 and 1.
     */
    private OperatingCompanyListAdapter mCompanyAdapter;
    /**
     * Handed to the unit adapter at construction and then cleared or appended in place before
     * notifyDataSetChanged; the click handlers also index it by position, so it must hold the same
     * rows the adapter shows.
     */
    private List<UnitModel> unitModelList = new ArrayList<>();

    /**
     * Same role as unitModelList, but for the company adapter; company clicks read uniqueId from
     * it by position.
     */
    private List<CompanyModel> companyModelList = new ArrayList<>();

    Unbinder unbinder;
    /**
     * Tags the area-choice launch so onActivityResult can pick out its result.
     */
    private static int REQUEST_CODE = 100;
    /**
     * Page to send with the next list request. Search, refresh and a new area set it back to 1. It
     * is advanced only after a non-empty page that reports hasNextPage, and the response handlers
     * use it to tell a first page from a later one.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * searchKey, areaCode and areaLevel start empty and are sent with every list request until a
     * search or an area choice replaces them.
     */
    private String searchKey = "";
    private String areaCode = "";
    private String areaLevel = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitor, container, false);
        // Fills the @BindView fields; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        // Light mode gives dark status bar icons to suit the white top bar background set just
        // above.
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        // Runs after binding, because initView reads the bound views and the user type.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one and the one after an area choice.
        // Each return to the screen reloads from page 1.
        onRefresh();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar);
        refreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        // Pulling the list down calls onRefresh through this listener.
        refreshLayout.setOnPullListener(this);
        rvUnitList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // On the keyboard's search action, stores the trimmed text as the search key and reloads
        // page 1. Types 0 and 1 reload companies and types 2 and 3 reload units; no other type
        // sends a request.
        etUnitSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etUnitSearch.getText().toString().trim();
                    hideSoftInput(etUnitSearch);
                    pageNum = 1;
                    //请求列表
                    if (App.USER_INFO.userInfo.userType == 0 || App.USER_INFO.userInfo.userType == 1) {
                        getCompanyList();
                    } else if (App.USER_INFO.userInfo.userType == 2 || App.USER_INFO.userInfo.userType == 3) {
                        getUnitList();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // also runs.
                return false;
            }
        });

        // Types 0 and 1 see companies: an area button, paged loading and a company click that
        // opens its unit list.
        if (App.USER_INFO.userInfo.userType == 0 || App.USER_INFO.userInfo.userType == 1) {
            // The area screen is started through the host activity with REQUEST_CODE, and its
            // result is read in onActivityResult.
            topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(getContext(), AreaChoiceActivity.class);
                    getActivity().startActivityForResult(it, REQUEST_CODE);
                }
            });

            mCompanyAdapter = new OperatingCompanyListAdapter(companyModelList);
            mCompanyAdapter.setLoadMoreView(new MyLoadMoreView());
            mCompanyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Requests pageNum, which the previous successful page already advanced, so
                    // page 2 follows page 1.
                    getCompanyList();
                }
            }, rvUnitList);
            mCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent it = new Intent(getContext(), UnitListActivity.class);
                    // Passes the clicked company's uniqueId as companyCode.
                    it.putExtra("companyCode", companyModelList.get(position).uniqueId);
                    startActivity(it);
                }
            });
            rvUnitList.setAdapter(mCompanyAdapter);
        } else if (App.USER_INFO.userInfo.userType == 2 || App.USER_INFO.userInfo.userType == 3) {
            topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(getContext(), AreaChoiceActivity.class);
                    getActivity().startActivityForResult(it, REQUEST_CODE);
                }
            });

            //运营维保,可以添加单位
            topbar.addLeftImageButton(R.drawable.icon_add, R.id.topbar_left_image_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getContext(), UnitInfoActivity.class);
                    // Marks this launch with from set to add.
                    it.putExtra("from", "add");
                    startActivity(it);
                }
            });


            mAdapter = new UnitMonitorListAdapter(unitModelList);
            mAdapter.setLoadMoreView(new MyLoadMoreView());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getUnitList();
                }
            }, rvUnitList);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the clicked unit's detail screen with its id and name.
                    Intent it = new Intent(getContext(), UnitDetailActivity.class);
                    it.putExtra("uniqueId",unitModelList.get(position).uniqueId);
                    it.putExtra("unitName",unitModelList.get(position).unitName);
                    startActivity(it);
                }
            });
            rvUnitList.setAdapter(mAdapter);
        } else if (App.USER_INFO.userInfo.userType == 4 || App.USER_INFO.userInfo.userType == 5) {
            //单位管理者
            linSearch.setVisibility(View.GONE);
            // Types 4 and 5 get a single-row list. The load-more listener does nothing and the
            // detail response ends load-more, so no further page is requested.
            mAdapter = new UnitMonitorListAdapter(unitModelList);
            mAdapter.setLoadMoreView(new MyLoadMoreView());
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            }, rvUnitList);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent it = new Intent(getContext(), UnitDetailActivity.class);
                    it.putExtra("uniqueId",unitModelList.get(position).uniqueId);
                    it.putExtra("unitName",unitModelList.get(position).unitName);
                    startActivity(it);
                }
            });
            rvUnitList.setAdapter(mAdapter);
            // These two requests are sent again by onRefresh when the fragment resumes.
            queryUnitDetail(); //查询单位详情信息
            queryDailyStatistics();
        }
    }

    private void addCenter(IOTUITopBar tb) {
        // Replaces the top bar's center with a custom view that holds the fixed screen title.
        View v = getLayoutInflater().inflate(R.layout.topbar_center_view, null);
        QMUIAlphaTextView tv = v.findViewById(R.id.tv_title);
        tv.setText("单位监测");
        tb.setCenterView(v);
    }

    /**
     * 单位列表
     */
    private void getUnitList() {
        // Builds the request from the area, the paging state and the search key; the other
        // arguments are fixed as empty strings or 0.
        String packagePostData = PackagePostData.unitList(areaCode, areaLevel, "", 0, pageNum, pageSize, "", "", searchKey,"");
        // The thread name is also the key the response handlers compare against, so it must match
        // the strings in uiSuccess, uiError and uiFailure.
        String threadName = "oms/unit/list";
        // The progress indicator is keyed by the same thread name as the request.
        showProgressHUD(threadName);
        netPost(threadName, packagePostData, UnitListBean.class);
    }

    private void getCompanyList() {
        // Company query with the same area, search and paging inputs as the unit list.
        String packagePostData = PackagePostData.companyQuery(areaCode, areaLevel, searchKey, "", "", 0, pageNum, pageSize, 1);
        String threadName = "oms/company/query";
        showProgressHUD(threadName);
        netPost(threadName, packagePostData, CompanyListBean.class);
    }

    /**
     * 查询单位详情信息
     */
    private void queryUnitDetail() {
        // Uses the logged-in user's organizationId as the id of the unit to load.
        String packagePostData = PackagePostData.unitDetail(App.USER_INFO.userInfo.organizationId);
        String threadName = "oms/unit/query/by/uniqueId";
        showProgressHUD(threadName);
        netPost(threadName, packagePostData, UnitDetailBean.class);
    }

    /**
     * 获取每日报警数统计
     */
    private void queryDailyStatistics() {
        // Sends nothing when no user info is loaded.
        if (App.USER_INFO == null || App.USER_INFO.userInfo == null) return;
        String packagePostData = PackagePostData.queryDailyStatistics(App.USER_INFO.userInfo.uniqueId);
        String threadName = "dms/overview/dailyStatistics";
        showProgressHUD(threadName);
        netPost(threadName, packagePostData, DailyStatisticsBean.class);
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void onRefresh() {
        // Every refresh restarts from page 1, so the first response replaces the rows rather than
        // appending to them.
        pageNum = 1;
        //请求列表
        if (App.USER_INFO.userInfo.userType == 0 || App.USER_INFO.userInfo.userType == 1) {
            getCompanyList();
        } else if (App.USER_INFO.userInfo.userType == 2 || App.USER_INFO.userInfo.userType == 3) {
            getUnitList();
        } else if (App.USER_INFO.userInfo.userType == 4 || App.USER_INFO.userInfo.userType == 5){
            //重新查询单位详情
            queryUnitDetail();
            //重新查询单位报警信息
            queryDailyStatistics();
        }

    }


    /**
     * 接收区域选择页面返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The extra is only read for an OK result on REQUEST_CODE. The chosen area stays in effect
        // for later refreshes and paging. The level is turned into a string, so level 2 is sent as
        // "2". The list is reloaded by onResume, which follows.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // Also stored in the areaTreeModel field.
            areaTreeModel = data.getParcelableExtra("areaTreeModel");
            areaCode = areaTreeModel.code;
            areaLevel = areaTreeModel.level + "";
            pageNum = 1;
        }
    }


    @Override
    public void uiSuccess(NetMessageInfo info) {
        try {
            // The base class handles the response first; the branches below then apply it to this
            // screen's lists.
            super.uiSuccess(info);
            if ("oms/unit/list".equals(info.threadName)) {
                // Any exception raised while applying a response, such as a failed cast, is caught
                // below and logged.
                UnitListBean responsebean = (UnitListBean) info.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    if (responsebean.dataDetail.list != null && responsebean.dataDetail.list.size() > 0) {
                        // A first page replaces the old rows and stops the pull indicator, while a
                        // later page only appends. Example: page 1 returns 20 rows with
                        // hasNextPage true, so the list holds 20, pageNum becomes 2 and load-more
                        // stays open. Page 2 then returns 5 with hasNextPage false, so the list
                        // holds 25 and pageNum stays 2.
                        if (pageNum == 1) {
                            unitModelList.clear();
                            refreshLayout.finishRefresh();
                        }
                        unitModelList.addAll(responsebean.dataDetail.list);
                        mAdapter.notifyDataSetChanged();
                        if (!responsebean.dataDetail.hasNextPage) {
                            // Passing false to loadMoreEnd keeps the adapter's end-of-list footer
                            // visible instead of hiding it.
                            mAdapter.loadMoreEnd(false);
                        } else {
                            pageNum++;
                            // Marks this load as finished so scrolling to the bottom can request
                            // the next page.
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page clears the old rows and shows the empty view. An
                        // empty later page ends load-more.
                        if (pageNum == 1) {
                            unitModelList.clear();
                            mAdapter.notifyDataSetChanged();
                            View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                            mAdapter.setEmptyView(notDataView);
                            refreshLayout.finishRefresh();
                        } else {
                            mAdapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    // A null response or missing dataDetail empties the list only on the first
                    // page; on a later page the rows already shown are kept.
                    if (pageNum == 1) {
                        unitModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                        mAdapter.setEmptyView(notDataView);
                        refreshLayout.finishRefresh();
                    }
                }
            } else if ("oms/company/query".equals(info.threadName)) {
                CompanyListBean responsebean = (CompanyListBean) info.responsebean;
                if (responsebean != null && responsebean.dataDetail != null) {
                    if (responsebean.dataDetail.list != null && responsebean.dataDetail.list.size() > 0) {
                        // Same first-page and append handling as the unit list, applied to the
                        // company list and adapter.
                        if (pageNum == 1) {
                            companyModelList.clear();
                            refreshLayout.finishRefresh();
                        }
                        companyModelList.addAll(responsebean.dataDetail.list);
                        mCompanyAdapter.notifyDataSetChanged();
                        if (!responsebean.dataDetail.hasNextPage) {
                            mCompanyAdapter.loadMoreEnd(false);
                        } else {
                            pageNum++;
                            mCompanyAdapter.loadMoreComplete();
                        }
                    } else {
                        if (pageNum == 1) {
                            companyModelList.clear();
                            mCompanyAdapter.notifyDataSetChanged();
                            View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                            mCompanyAdapter.setEmptyView(notDataView);
                            refreshLayout.finishRefresh();
                        } else {
                            mCompanyAdapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    // Same first-page empty handling as the unit list, applied to companies.
                    if (pageNum == 1) {
                        companyModelList.clear();
                        mCompanyAdapter.notifyDataSetChanged();
                        View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                        mCompanyAdapter.setEmptyView(notDataView);
                        refreshLayout.finishRefresh();
                    }
                }
            } else if ("oms/unit/query/by/uniqueId".equals(info.threadName)){
                UnitDetailBean responsebean = (UnitDetailBean)info.responsebean;
                if(responsebean != null && responsebean.dataDetail != null){
                    // For types 4 and 5 nothing advances pageNum, so this branch runs on every
                    // response, and each refresh ends with exactly the one returned unit.
                    if (pageNum == 1) {
                        unitModelList.clear();
                        refreshLayout.finishRefresh();
                    }
                    unitModelList.add(responsebean.dataDetail);
                    mAdapter.notifyDataSetChanged();
                    // With a single row there is no next page, so load-more is closed at once.
                    mAdapter.loadMoreEnd(false);
                }else {
                    if (pageNum == 1) {
                        unitModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                        mAdapter.setEmptyView(notDataView);
                        refreshLayout.finishRefresh();
                    }
                }
            } else if ("dms/overview/dailyStatistics".equals(info.threadName)){
                DailyStatisticsBean responsebean = (DailyStatisticsBean)info.responsebean;
                if(responsebean != null && responsebean.dataDetail != null){
                    // The check also skips the update when mAdapter is null, since instanceof is
                    // false for null.
                    if (mAdapter instanceof UnitMonitorListAdapter){
                        ((UnitMonitorListAdapter) mAdapter).setAlarmInfo(responsebean.dataDetail.alarmCount,responsebean.dataDetail.noDealAlarmCount);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            // Logs the exception and does not pass it on.
            Logs.fatalException(e);
        }
    }

    @Override
    public void uiError(NetMessageInfo info) {
        // On a later page loadMoreFail shows a failed footer in place of the rows. On the first
        // page the rows already shown are kept, the empty view is set only if there are none, and
        // the pull indicator is stopped.
        super.uiError(info);
        if ("oms/unit/list".equals(info.threadName)) {
            if (pageNum != 1) {
                mAdapter.loadMoreFail();
            } else {
                if (unitModelList.isEmpty()) {
                    View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                    mAdapter.setEmptyView(notDataView);
                }
                refreshLayout.finishRefresh();
            }
        } else if ("oms/company/query".equals(info.threadName)) {
            if (pageNum != 1) {
                mCompanyAdapter.loadMoreFail();
            } else {
                if (companyModelList.isEmpty()) {
                    View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                    mCompanyAdapter.setEmptyView(notDataView);
                }
                refreshLayout.finishRefresh();
            }
        } else if ("oms/unit/query/by/uniqueId".equals(info.threadName)){
            if (unitModelList.isEmpty()) {
                View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                mAdapter.setEmptyView(notDataView);
            }
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void uiFailure(NetMessageInfo info) {
        // Handles each thread name the same way uiError does.
        super.uiFailure(info);
        if ("oms/unit/list".equals(info.threadName)) {
            if (pageNum != 1) {
                mAdapter.loadMoreFail();
            } else {
                if (unitModelList.isEmpty()) {
                    View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                    mAdapter.setEmptyView(notDataView);
                }
                refreshLayout.finishRefresh();
            }
        } else if ("oms/company/query".equals(info.threadName)) {
            if (pageNum != 1) {
                mCompanyAdapter.loadMoreFail();
            } else {
                if (companyModelList.isEmpty()) {
                    View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                    mCompanyAdapter.setEmptyView(notDataView);
                }
                refreshLayout.finishRefresh();
            }
        }else if ("oms/unit/query/by/uniqueId".equals(info.threadName)){
            if (unitModelList.isEmpty()) {
                View notDataView = View.inflate(getContext(), R.layout.unit_list_empty_view, null);
                mAdapter.setEmptyView(notDataView);
            }
            refreshLayout.finishRefresh();
        }
    }


    /**
     * The area last chosen in the area screen, set only in onActivityResult.
     */
    private AreaTreeModel areaTreeModel;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the generated binding throws if it is unbound twice.
        unbinder.unbind();
    }
}
