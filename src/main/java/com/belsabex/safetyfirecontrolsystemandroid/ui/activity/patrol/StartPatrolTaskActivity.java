/*
 * Shows the parts of one patrol point so the user can record a check result for each, then submits
 * all results as one patrol outcome. onCreate builds the top bar and list, then posts a query for
 * the point named by the "id" extra. uiSuccess keeps the returned detail in mDetail and hands its
 * part relations to the adapter. The submit button collects results from the adapter, marks the
 * whole point abnormal if any part is abnormal, and posts them with the "taskId" extra. When the
 * commit succeeds, the screen broadcasts "patrol_task_finish" with the card number and closes;
 * picture upload completion comes back to the adapter through uiFinish.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.StartPatrolPartAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.PatrolPortQueryBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.FacilityPartHiddenInfo;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PartRelation;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StartPatrolTaskActivity extends BaseActivity {


    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.start_patrol_task_list)
    RecyclerView mList;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;

    private StartPatrolPartAdapter mAdapter;
    /**
     * Set only when the query response carries a detail. It supplies createTime, uniqueId, unitId
     * and the card number for the commit and the finish broadcast, and submit does nothing while
     * it is null.
     */
    private PatrolPortQueryBean.Detail mDetail;
    /**
     * The empty list handed to the adapter at creation; later part lists reach the adapter through
     * mAdapter.setListData instead.
     */
    private List<PartRelation> mData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle paramBundle) {
        // Any exception during setup is passed to Logs.fatalException rather than rethrown, so a
        // failing step leaves the screen partly built.
        try{
            super.onCreate(paramBundle);
            setContentView(R.layout.activity_start_patrol_task);
            ButterKnife.bind(this);
            QMUIStatusBarHelper.translucent(this);
            llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
            QMUIStatusBarHelper.setStatusBarLightMode(this);

            // Order matters: views are bound above, and initAdapter must create mAdapter before
            // the query response can reach setListData.
            initView();
            initAdapter();
            queryPatrolPointInfo();
        }catch (Exception paramExcept){
            Logs.fatalException(paramExcept);
        }

    }

    @Override
    public void uiSuccess(NetMessageInfo paramNetMessageInfo) {
        try{
            super.uiSuccess(paramNetMessageInfo);
            // Responses are told apart by threadName, which matches the path string given to
            // netPost for that request.
            if("business-enquery/potrl/patrolPort/queryById".equals(paramNetMessageInfo.threadName)){
                PatrolPortQueryBean bean = (PatrolPortQueryBean) paramNetMessageInfo.responsebean;
                if(null != bean){
                    // If the response or its detail is null, mDetail stays null and the submit
                    // button remains a no-op.
                    if(null != bean.dataDetail){
                        mDetail = bean.dataDetail;
                        setListData(bean.dataDetail.partRelations);
                    }
                }


            }else if("business-enquery/patrol/task/patrolPointPatrolResult/commit".equals(paramNetMessageInfo.threadName)){
                if(null != paramNetMessageInfo.responsebean){
                    Toast.makeText(this,paramNetMessageInfo.responsebean.returnMsg,Toast.LENGTH_SHORT).show();
                }
                //通知"正在进行的巡更卡"界面删除该卡片
                if(null != mDetail) {
                    Intent i = new Intent("patrol_task_finish");
                    i.putExtra("cardNum", mDetail.patrolCardNo);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                }

                // The screen closes after any commit response handled here, whether or not a
                // message was shown.
                finish();
            }

        }catch (Exception paramExcept){
            Logs.fatalException(paramExcept);
        }

    }

    @Override
    public void uiFinish(NetMessageInfo paramNetMessageInfo) {
        // Upload responses are handled here rather than in uiSuccess. The adapter refreshes its
        // pictures only on status 200, but the progress HUD is dismissed for any upload result.
        super.uiFinish(paramNetMessageInfo);
        //图片上传完成后显示到界面上
        if("fs/index/fileUpload".equals(paramNetMessageInfo.threadName)){
            if(paramNetMessageInfo.statuCode == 200){

                mAdapter.displayPicture();
            }
            dissmisProgressHUD();
        }
    }

    private void setListData(List<PartRelation> paramList){
        // A null list is ignored, so the adapter keeps whatever it already shows.
        if(null == paramList){
            return;
        }

        mAdapter.setListData(paramList);
    }

    private void initAdapter() {

        mAdapter = new StartPatrolPartAdapter(this,mData);
        // Paired with removeCallback in onDestroy.
        mAdapter.addCallback();
        mList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The vertical divider is drawn with the divide_gray drawable and the application context.
        DividerItemDecoration itemDecorationVertical = new DividerItemDecoration(App.APP_CONTEXT,DividerItemDecoration.VERTICAL);
        itemDecorationVertical.setDrawable(ContextCompat.getDrawable(App.APP_CONTEXT,R.drawable.divide_gray));
        mList.addItemDecoration(itemDecorationVertical);
        mList.setAdapter(mAdapter);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);//设置不显示分割线
        addCenter(topbar, getResources().getString(R.string.start_patrol));//用于将标题居中
        topbar.addRightTextButton(getResources().getString(R.string.submit),R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is ignored until the point query has filled mDetail.
                if(null == mDetail){
                    return;
                }
                //是否有部件检查异常
                boolean isNormal = true;
                // Example: three parts with isNormal 1, 0, 1 turn isNormal false, so the commit
                // sends 0; three parts with isNormal 1 send 1.
                Collection<FacilityPartHiddenInfo> partResult = mAdapter.getPatrolResults();
                if(null != partResult){
                    // The adapter's collection is copied into a List, which is the form passed to
                    // the commit packager.
                    List<FacilityPartHiddenInfo> patrolResultList = new ArrayList<>(partResult);
                    for(FacilityPartHiddenInfo info:patrolResultList){
                        if(info.isNormal == 0){
                            isNormal = false;
                        }
                        //组装一个个部件的的图片附件
                        if(null != info.md5Map.values()){
                            // pictures is replaced with a fresh list of the md5Map values, so
                            // repeated submits do not pile up earlier entries.
                            info.pictures = new ArrayList<>();
                            info.pictures.addAll(info.md5Map.values());
                        }
                    }
                    // The task id comes from the launching Intent; when the adapter returns null
                    // results, nothing is posted.
                    String taskId = getIntent().getStringExtra("taskId");
                    String patrolResultPackage = PackagePostData.patrolPointPatrolResultCommit(mDetail.createTime,patrolResultList,mDetail.uniqueId,taskId,mDetail.unitId,isNormal?1:0);
                    netPost("business-enquery/patrol/task/patrolPointPatrolResult/commit",patrolResultPackage, BaseBean.class);
                }
            }
        });
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 查询待巡更的点详细信息
     */
    private void queryPatrolPointInfo(){
        // The HUD is keyed by the same path string that identifies the request.
        showProgressHUD("business-enquery/potrl/patrolPort/queryById");
        String id = getIntent().getStringExtra("id");
        String patrolPortQuery = PackagePostData.patrolPortQueryById(id);
        netPost("business-enquery/potrl/patrolPort/queryById",patrolPortQuery,PatrolPortQueryBean.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the callback that initAdapter registered.
        mAdapter.removeCallback();
    }
}
