/*
 * Shows a paged list of push messages fetched from "/ems/Jpush/QueryJpushPageLog", with
 * pull-to-refresh and scroll-to-end loading. onResume calls onRefresh, which resets mPageNum to 1
 * and sets mNeedClear so the first page replaces the list, and load-more calls requestData with
 * the current mPageNum. Replies come back through the uiSuccess, uiError and uiFailure callbacks,
 * which pick out list replies by comparing threadName with that path. Tapping an item opens a
 * detail screen chosen by dealType, passes the id parsed from the item's param, and then posts a
 * read mark for the message.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.FragNewsAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseFragment;
import com.belsabex.safetyfirecontrolsystemandroid.bean.FragNewsListBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FragNewsModel;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UserInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter.AlarmMsgDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerPatrolActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger.HiddenDangerReportActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance.MaintenanceDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol.PatrolTaskDetailActivity;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyLoadMoreView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIFollowRefreshOffsetCalculator;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页->消息
 * */
public class NewsFragment extends BaseFragment implements QMUIPullRefreshLayout.OnPullListener{
    @BindView(R.id.frag_news_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.frag_news_refresh_layout)
    QMUIPullRefreshLayout mRefreshLayout;
    @BindView(R.id.frag_news_no_msg)
    TextView mNoMsgTv;

    /** 分页页数 */
    private int mPageNum = 1;
    /** 是否需要清空原列表 */
    private boolean mNeedClear = false;

    /**
     * Items behind the adapter. setListData appends to it, and it is cleared either by a refresh
     * (through mNeedClear) or by an empty first page; each change is followed by
     * notifyDataSetChanged.
     */
    private List<FragNewsModel> mData = new ArrayList<>();

    FragNewsAdapter mAdapter;

    private static final String TAG = "NewsFragment";
    /**
     * Binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        // Fills the @BindView fields; they stay null until this runs, so every method that touches
        // the views depends on it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        mRefreshLayout.setRefreshOffsetCalculator(new QMUIFollowRefreshOffsetCalculator());
        mRefreshLayout.setOnPullListener(this);
        showProgressHUD("/ems/Jpush/QueryJpushPageLog");
        // Only sets up the list here; the first request is sent from onResume, which runs after
        // this in the fragment lifecycle.
        initAdapter();
    }

    /**
     * 网络请求
     * */
    private void requestData()
    {
        // Without a logged-in user nothing is posted, so the list and the load-more footer are
        // left unchanged.
        if(App.USER_INFO != null && App.USER_INFO.userInfo != null){
            UserInfo userInfo = App.USER_INFO.userInfo;
            // Asks for page mPageNum with 20 items per page; uiSuccess, uiError and uiFailure
            // recognise the reply by its threadName matching this path.
            netPost("/ems/Jpush/QueryJpushPageLog",
                    PackagePostData.queryMessageForPage(mPageNum, 20, userInfo.uniqueId),
                    FragNewsListBean.class);
        }
    }


    @Override
    public void uiSuccess(NetMessageInfo message){
        super.uiSuccess(message);
        // The spinner is stopped for every successful reply, including replies for other paths
        // such as the read mark.
        mRefreshLayout.finishRefresh();
        if ("/ems/Jpush/QueryJpushPageLog".equals(message.threadName)) {
                FragNewsListBean listBean = (FragNewsListBean)message.responsebean;
                if(listBean != null && listBean.dataDetail != null
                        && listBean.dataDetail.list != null
                        && listBean.dataDetail.list.size() > 0 ){

                    mNoMsgTv.setVisibility(View.GONE);
                    setListData(listBean.dataDetail.list);
                    // With no next page the adapter stops asking for more; otherwise the counter
                    // moves on. For example, a refresh sends page 1, a reply with hasNextPage
                    // makes mPageNum 2, and the next scroll to the end requests page 2.
                    if(!listBean.dataDetail.hasNextPage){
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mPageNum += 1;
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty response blanks the list only for page 1. An empty later page
                    // leaves the items as they were and ends load-more.
                    if(mPageNum == 1){
                        mNoMsgTv.setVisibility(View.VISIBLE);
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }
                }
        }
    }

    /**
     * 列表适配器
     * */
    private void initAdapter(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        mAdapter = new FragNewsAdapter(mData);
        // Clicks are ignored and logged when the position falls outside mData or the item is null.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mData == null || position >= mData.size() ||
                        mData.get(position) == null){
                    Log.e(TAG, "on click item is null.");
                } else {
                    try {
                        FragNewsModel newsModel = mData.get(position);
                        Intent intent = new Intent();
                        // dealType picks the detail screen; any value other than 1 to 5 opens
                        // nothing, but the message is still marked read.
                        switch (newsModel.dealType){
                            case 1://"预警"
                                intent.setClass(getContext(), AlarmMsgDetailActivity.class);
                                // The alarm screen takes an int extra, so the parsed id is
                                // converted. An empty id throws NumberFormatException, the catch
                                // logs it, and the read mark is skipped.
                                intent.putExtra("id", Integer.valueOf(getIdFromParam(newsModel.param)).intValue());
                                startActivity(intent);
                                break;
                            case 2://"运维"
                                intent.setClass(getContext(), MaintenanceDetailActivity.class);
                                // The remaining screens receive the parsed id unchanged as a
                                // String under uniqueId.
                                intent.putExtra("uniqueId", getIdFromParam(newsModel.param));
                                startActivity(intent);
                                break;
                            case 3://"巡检"
                                intent.setClass(getContext(), PatrolTaskDetailActivity.class);
                                intent.putExtra("uniqueId", getIdFromParam(newsModel.param));
                                startActivity(intent);
                                break;
                            case 4: //"隐患上报"
                                intent.setClass(getContext(), HiddenDangerReportActivity.class);
                                intent.putExtra("uniqueId", getIdFromParam(newsModel.param));
                                startActivity(intent);
                                break;
                            case 5: //"隐患巡检"
                                intent.setClass(getContext(), HiddenDangerPatrolActivity.class);
                                intent.putExtra("uniqueId", getIdFromParam(newsModel.param));
                                startActivity(intent);
                                break;
                        }
                        // The read mark uses the message's own id, not the id parsed from param.
                        setMessageRead(String.valueOf(newsModel.id));
                    } catch (Exception e){
                        Logs.fatalException(e);
                    }
                }

            }
        });
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // Passing mRecyclerView ties the load-more trigger to scrolling near the end of the list;
        // each trigger requests the current mPageNum.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Draws the divide_gray drawable between rows.
        RecyclerView.ItemDecoration itemDecoration =
                new DividerItemDecoration(App.APP_CONTEXT, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration)itemDecoration).setDrawable(
                ContextCompat.getDrawable(App.APP_CONTEXT, R.drawable.divide_gray));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 标记消息已读
     * */
    private void setMessageRead(String uniqueId){
        // The reply is parsed as a plain BaseBean. Its path differs from the list path, so
        // uiSuccess only stops the spinner for it.
        netPost("ems/Jpush/JPushLogRead",
                PackagePostData.queryAlarmCenterDetailMsg(uniqueId),
                BaseBean.class);
    }

    /**
     * 更新列表数据
     * */
    private void setListData(List<FragNewsModel> list){
        // mNeedClear, set by onRefresh, makes the first page after a refresh replace the old items
        // instead of adding to them; the flag is reset so later pages append.
        if(mNeedClear){
            mData.clear();
            mNeedClear = false;
        }
        mData.addAll(list);

        mAdapter.notifyDataSetChanged();;
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }


    @Override
    public void onRefresh() {
        Logs.i(TAG, "onRefresh ");
        // A refresh during a pending load-more is dropped, so mPageNum and the list are not reset
        // while a later page is still on its way.
        if(mAdapter != null && mAdapter.isLoading()){
            mRefreshLayout.finishRefresh();
            return;
        }
        // The next non-empty reply will clear the list before adding items, and it starts again
        // from page 1.
        mNeedClear = true;
        mPageNum = 1;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and replaces the list, unless a load-more is pending.
        onRefresh();
    }

    @Override
    public void uiError(NetMessageInfo message){
        super.uiError(message);
        mRefreshLayout.finishRefresh();
        // Only a pending load-more is marked failed, which lets the user retry it; a failed
        // refresh just stops the spinner.
        if ("/ems/Jpush/QueryJpushPageLog".equals(message.threadName) && mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void uiFailure(NetMessageInfo message){
        super.uiFailure(message);
        mRefreshLayout.finishRefresh();
        if ("/ems/Jpush/QueryJpushPageLog".equals(message.threadName) && mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }


    @Override
    public void uiFinish(NetMessageInfo message) {
        mRefreshLayout.finishRefresh();
        super.uiFinish(message);;
    }

    @Override
    public void uiCancel(String core){
        // A cancelled request also stops the pull-refresh spinner.
        mRefreshLayout.finishRefresh();
    }


    /**
     * //demo param字段内容为：json中的"param": "{\"id\":54, \"msgType\":2}"
     * 此方法用于根据param获取单个字符串{@code getIdFromParam(mData.get(position).param);}
     * */
    private String getIdFromParam(String param){
        // Splits param on ", " and takes the first run of digits in every part that contains the
        // quoted key id; if several parts match, the last one wins. For the documented value the
        // parts are {"id":54 and "msgType":2}, only the first holds the key, and "54" is returned.
        // An empty or null param gives an empty string.
        String newsId = "";
        if(TextUtils.isEmpty(param)){
            return newsId;
        }

        String[] news = param.split(", ");
        for(int i = 0; i < news.length; i++){
            // Writes each part to standard output.
            System.out.println("[" + i + "]" + news[i]);
            if(news[i].contains("\"id\"")){
                Pattern r = Pattern.compile("[\\d]{1,}");
                Matcher m = r.matcher(news[i]);
                if (m.find( )){
                    newsId = m.group(0);
                }
            }
        }
        return newsId;
    }
}
