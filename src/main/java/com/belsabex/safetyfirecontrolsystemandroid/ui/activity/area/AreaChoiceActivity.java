/*
 * Lets the user drill down through an area tree fetched from the server and returns the picked
 * node with its breadcrumb path to the caller. initView wires the top bar and the list adapter,
 * then starts the tree request, and uiSuccess later fills the shared areaTreeModelList that the
 * adapter shows. Each descent pushes the shown level onto parentList and each tap records a pick
 * in choiceList; the return button pops both. The done button hands back the last pick, and an
 * optional LimitLevel extra stops descent at a given level.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.AreaTreeAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.AreaTreeBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaChoiceActivity extends BaseActivity {

    private static final String TAG = AreaChoiceActivity.class.getSimpleName();

    @BindView(R.id.topbar)
    IOTUITopBar topbar;
    @BindView(R.id.ll_topbar)
    LinearLayout llTopbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_return)
    QMUIAlphaTextView tvReturn;
    @BindView(R.id.rv_area_list)
    RecyclerView rvAreaList;
    @BindView(R.id.tv_my_choice)
    TextView tvMyChoice;

    private AreaTreeAdapter mAdapter;
    /**
     * Rows of the level now shown. The adapter is built on this same list instance, so every level
     * change clears and refills it in place and then notifies the adapter.
     */
    private List<AreaTreeModel> areaTreeModelList = new ArrayList<>();
    /**
     * Stack of snapshots of earlier levels, newest last. One is pushed per descent and one is
     * popped per return, so the top entry is always the level to go back to.
     */
    private List<List<AreaTreeModel>> parentList = new ArrayList<>();
    /**
     * Picks from the top down; the last entry is what the done button returns.
     */
    private List<AreaTreeModel> choiceList = new ArrayList<>();

    /**
     * Level at which descent stops. The default Integer.MAX_VALUE leaves every smaller level free
     * to open.
     */
    private int mLimitLevel = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choice);
        ButterKnife.bind(this);

        QMUIStatusBarHelper.translucent(AreaChoiceActivity.this);
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(AreaChoiceActivity.this);

        initView();

        // Read after initView, which is enough because the limit is only consulted inside the item
        // click listener, once the user can tap.
        mLimitLevel = getIntent().getIntExtra("LimitLevel", Integer.MAX_VALUE);
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "选择区域");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbar.addRightTextButton("完成", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing picked the screen finishes without setResult, so the caller gets
                // the default RESULT_CANCELED and no extras.
                if (!choiceList.isEmpty()) {
                    Intent intent = new Intent();
                    // The cast throws ClassCastException unless AreaTreeModel is Parcelable. The
                    // path text is sent alongside it as a plain string.
                    intent.putExtra("areaTreeModel", (Parcelable) choiceList.get(choiceList.size() - 1));
                    intent.putExtra("buildings", tvMyChoice.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        rvAreaList.setLayoutManager(new LinearLayoutManager(AreaChoiceActivity.this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new AreaTreeAdapter(areaTreeModelList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Once the tapped node's level reaches the limit, no deeper level is opened
                boolean Limited = false;
                // Example: with LimitLevel 2, tapping a level-2 node that has children keeps the
                // current list on screen but still records the node as the pick.
                if (areaTreeModelList.get(position).level >= AreaChoiceActivity.this.mLimitLevel) {
                    Limited = true;
                }

                List<AreaTreeModel> list = areaTreeModelList.get(position).children;
                AreaTreeModel model = areaTreeModelList.get(position);
                if (list != null && list.size() > 0 && !Limited) {

                    // A copy is pushed because areaTreeModelList is cleared two lines down;
                    // pushing the list itself would leave an empty snapshot.
                    List<AreaTreeModel> parent = new ArrayList<>();
                    parent.addAll(areaTreeModelList);
                    parentList.add(parent);

                    areaTreeModelList.clear();
                    areaTreeModelList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
                // A pick at the same level as the last one replaces it; a pick at any other level
                // is appended. Example: picks A (level 1) and B (level 2); tapping C at level 2
                // gives A, C, then tapping D at level 3 gives A, C, D.
                if (!choiceList.isEmpty() && choiceList.get(choiceList.size() - 1).level == model.level) {
                    choiceList.set(choiceList.size() - 1, model);
                } else {
                    choiceList.add(model);
                }

                if (!choiceList.isEmpty()) {
                    // Each name gets a leading '>' and the first character is then cut off, so A,
                    // C, D shows as A>C>D.
                    String area = "";
                    for (int i = 0; i < choiceList.size(); i++) {
                        area = area + ">" + choiceList.get(i).name;
                    }
                    if (area.startsWith(">")) {
                        tvMyChoice.setText(area.substring(1));
                    } else {
                        tvMyChoice.setText(area);
                    }
                    tvMyChoice.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        });
        rvAreaList.setAdapter(mAdapter);

        queryAreaAndOrgTree();

    }

    private void queryAreaAndOrgTree() {
        String threadName = "business-enquery/common/queryAreaAndOrgTree";
        showProgressHUD(threadName);
        // The request is tagged with threadName so that uiSuccess can pick out its reply. The
        // user's uniqueId from stored preferences selects the tree.
        netPost(threadName, PackagePostData.queryAreaAndOrgTree(App.getPref().getUserInfo().userInfo.uniqueId), AreaTreeBean.class);
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        if (parentList != null && parentList.size() > 0) {
            List<AreaTreeModel> list = parentList.get(parentList.size() - 1);

            areaTreeModelList.clear();
            areaTreeModelList.addAll(list);
            mAdapter.notifyDataSetChanged();

            parentList.remove(parentList.size() - 1);
            choiceList.remove(choiceList.size() - 1);

            if (!choiceList.isEmpty()) {
                String area = "";
                for (int i = 0; i < choiceList.size(); i++) {
                    area = area + ">" + choiceList.get(i).name;
                }
                if (area.startsWith(">")) {
                    tvMyChoice.setText(area.substring(1));
                } else {
                    tvMyChoice.setText(area);
                }
            } else {
                tvMyChoice.setTextColor(getResources().getColor(R.color.color_457cff));
                tvMyChoice.setText(getResources().getString(R.string.please_choice));
            }
        } else {
            // At the top level there is nothing to restore, so the return button only clears every
            // pick and resets the label to the prompt.
            choiceList.clear();
            tvMyChoice.setTextColor(getResources().getColor(R.color.color_457cff));
            tvMyChoice.setText(getResources().getString(R.string.please_choice));
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        super.uiSuccess(netMessageInfo);
        String threadName = netMessageInfo.threadName;
        // Matches the tag given to netPost in queryAreaAndOrgTree; replies to other requests reach
        // only the base class.
        if ("business-enquery/common/queryAreaAndOrgTree".equals(threadName)) {
            AreaTreeBean areaTreeBean = (AreaTreeBean) netMessageInfo.responsebean;
            // A null or empty tree leaves the current rows in place instead of blanking the list.
            if (areaTreeBean != null && areaTreeBean.dataDetail != null && areaTreeBean.dataDetail.size() > 0) {
                areaTreeModelList.clear();
                areaTreeModelList.addAll(areaTreeBean.dataDetail);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
    }
}
