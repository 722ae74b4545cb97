/*
 * Lets the user pick one building from a list loaded from the build/floor tree endpoint and
 * returns it to the caller. initView sets up the list and immediately posts an empty JSON query.
 * uiSuccess appends the returned models, or clears the list and shows an empty view. Tapping a row
 * marks only that row as checked and remembers it. Confirm returns the remembered model with
 * RESULT_OK, or shows a toast if none is chosen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.ChoiceBuildingAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AreaTreeBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.pritania.module.iotui.widget.IOTUIToast;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBuildingActivity extends BaseActivity{
    @BindView(R.id.topbar)
    IOTUITopBar topbar;//顶部栏
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.rv_building_list)
    RecyclerView rvBuildingList;
    private ChoiceBuildingAdapter mAdapter;//列表适配器
    private List<AreaTreeModel> areaTreeModelList = new ArrayList<>();
    /**
     * Null until a row is tapped; confirm refuses to return while it is null.
     */
    private AreaTreeModel areaTreeModel;
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_choice_building);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();

    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);//设置不显示分割线
        addCenter(topbar,"所属建筑物");//用于将标题居中
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvBuildingList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new ChoiceBuildingAdapter(areaTreeModelList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping row 2 after row 0 clears every flag, then sets row 2, so only
                // one row shows as checked; notifyDataSetChanged redraws all rows.
                areaTreeModel = areaTreeModelList.get(position);
                for (int i = 0; i < areaTreeModelList.size() ; i++) {
                    areaTreeModelList.get(i).isChecked = false;
                }
                areaTreeModelList.get(position).isChecked = true;
                mAdapter.notifyDataSetChanged();
            }
        });
        rvBuildingList.setAdapter(mAdapter);
        queryBuildFloorTree();
    }

    private void queryBuildFloorTree() {
        showProgressHUD("oms/common/query/build/floor/tree");
        // An empty JSON object, so no filters are sent.
        String buildFloorTree = "{}";
        netPost("oms/common/query/build/floor/tree",buildFloorTree,AreaTreeBean.class);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        if (areaTreeModel != null) {
            Intent intent = new Intent();
            // The caller reads the chosen model from the result Intent under the "areaTreeModel"
            // key.
            intent.putExtra("areaTreeModel", areaTreeModel);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            IOTUIToast.showShort(this, "请选择所属建筑物");
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo paramNetMessageInfo) {
        super.uiSuccess(paramNetMessageInfo);
        if("oms/common/query/build/floor/tree".equals(paramNetMessageInfo.threadName)){
             AreaTreeBean bean = (AreaTreeBean) paramNetMessageInfo.responsebean;
            // A non-empty response is appended to the current list.
            if(null != bean && null != bean.dataDetail && bean.dataDetail.size() > 0){
                areaTreeModelList.addAll(bean.dataDetail);
                mAdapter.notifyDataSetChanged();
            }else {
                // On a null or empty response, the list is cleared before the empty view is
                // attached, so only the empty view shows.
                areaTreeModelList.clear();
                mAdapter.notifyDataSetChanged();
                View emptyView = View.inflate(this, R.layout.layout_empty_view_default, null);
                mAdapter.setEmptyView(emptyView);
            }
        }

    }

    @Override
    public void uiError(NetMessageInfo paramNetMessageInfo) {
        // Only delegates to the base handling.
        super.uiError(paramNetMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo paramNetMessageInfo) {
        // Only delegates to the base handling.
        super.uiFailure(paramNetMessageInfo);
    }

}
