/*
 * Lets the user drill down through a region hierarchy and returns the chosen path to the caller.
 * Provinces load first through queryProvince. Each tap records the item in choiceList, pushes a
 * copy of the current level onto parentList and requests the next level with queryAreaByCode.
 * uiSuccess puts each response into the shared provinceModelList that the adapter shows. The
 * return button pops parentList and choiceList together, and the 完成 button sends the path back as
 * the result.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area;

import android.content.Intent;
import android.os.Bundle;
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
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.RegionListAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.QueryProvinceBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ProvinceModel;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：点击选择所处区域
 */

public class RegionActivity extends BaseActivity {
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

    /**
     * Built on provinceModelList, so that list is only ever changed in place and then notified,
     * never reassigned.
     */
    private RegionListAdapter mAdapter;
    private List<ProvinceModel> provinceModelList = new ArrayList<>();
    /**
     * A stack of copies of earlier levels, one per level descended, which the return button
     * restores.
     */
    private List<List<ProvinceModel>> parentList = new ArrayList<>();
    /**
     * The picked path in order, one item per level; its names build the breadcrumb text.
     */
    private List<ProvinceModel> choiceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choice);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);   //沉浸式状态栏
        llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
        QMUIStatusBarHelper.setStatusBarLightMode(this); //状态栏字体为黑色字型
        initView();
    }

    private void initView() {
        topbar.setBackgroundDividerEnabled(false);
        addCenter(topbar, "选择区域");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton("完成", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pick the activity closes without calling setResult, so the caller gets
                // the default RESULT_CANCELED.
                if (!choiceList.isEmpty()) {
                    Intent intent = new Intent();
                    // The raw cast works because choiceList is created as an ArrayList; the caller
                    // reads the path under "provinceModel" and the breadcrumb text under
                    // "buildings".
                    intent.putParcelableArrayListExtra("provinceModel", (ArrayList) choiceList);
                    intent.putExtra("buildings", tvMyChoice.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    RegionActivity.this.finish();
                }
            }
        });

        rvAreaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new RegionListAdapter(provinceModelList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes provinceModelList, the same list the adapter renders, so it
                // matches the tapped row.
                ProvinceModel provinceModel = provinceModelList.get(position);
                // The child level is one deeper than the tapped item, e.g. areaType "1" gives 2.
                // Integer.valueOf throws NumberFormatException if areaType is not numeric.
                int intAreaType = Integer.valueOf(provinceModel.areaType) + 1;
                // True when the tapped item is on the same level as the last pick. This happens at
                // the deepest level, or when a child query returned no data and the list did not
                // change. The last pick is then swapped instead of extended.
                boolean replacePick = !choiceList.isEmpty() && choiceList.get(choiceList.size() - 1).areaType.equals(provinceModel.areaType);
                // An item of areaType "3" gives 4 and triggers no request. It is only recorded, so
                // the list stays on that level.
                if (intAreaType < 4) {
                    queryAreaByCode(intAreaType + "", provinceModel.code);
                    // Taken before the asynchronous response arrives, because uiSuccess clears
                    // provinceModelList in place and a plain reference would lose this level.
                    List<ProvinceModel> data = new ArrayList<>();
                    data.addAll(provinceModelList);
                    // Skipping the push on a replacement keeps one snapshot per level actually
                    // descended.
                    if (!replacePick) {
                        parentList.add(data);
                    }
                }
                if (replacePick) {
                    choiceList.set(choiceList.size() - 1, provinceModel);
                } else {
                    choiceList.add(provinceModel);
                }
                // Joins names with a ">" prefix and then drops the first character. For example,
                // picks A and B give ">A>B", shown as "A>B".
                String str = "";
                if (!choiceList.isEmpty()) {
                    for (int i = 0; i < choiceList.size(); i++) {
                        str += ">" + choiceList.get(i).name;
                    }
                    if (str.startsWith(">")) {
                        tvMyChoice.setText(str.substring(1));
                    } else {
                        tvMyChoice.setText(str);
                    }
                    tvMyChoice.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        });

        rvAreaList.setAdapter(mAdapter);
        queryProvince();
    }

    // 请求省份接口
    private void queryProvince() {
        showProgressHUD("bms/ele/queryProvince");
        netPost("bms/ele/queryProvince", "{}", QueryProvinceBean.class);
    }

    /**
     * 查询区域|行政区
     */
    private void queryAreaByCode(String areaType, String code) {
        showProgressHUD("bms/ele/queryAreaByCode");
        netPost("bms/ele/queryAreaByCode", PackagePostData.queryAreaByCode(areaType, code), QueryProvinceBean.class);
    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        // Restores the previous level's list, then drops one snapshot and the last pick together.
        if (parentList != null && parentList.size() > 0) {
            List<ProvinceModel> data = parentList.get(parentList.size() - 1);
            provinceModelList.clear();
            provinceModelList.addAll(data);
            mAdapter.notifyDataSetChanged();
            parentList.remove(parentList.size() - 1);
            choiceList.remove(choiceList.size() - 1);

            if (!choiceList.isEmpty()) {
                String str = "";
                for (int i = 0; i < choiceList.size(); i++) {
                    str += ">" + choiceList.get(i).name;
                }
                if (str.startsWith(">")) {
                    tvMyChoice.setText(str.substring(1));
                } else {
                    tvMyChoice.setText(str);
                }
            } else {
                // Once the path is empty, the placeholder text and its highlight color come back.
                tvMyChoice.setTextColor(getResources().getColor(R.color.color_457cff));
                tvMyChoice.setText(getResources().getString(R.string.please_choice));
            }
        } else {
            // There is no snapshot left, so the user is already at the top level and only the
            // picks are cleared.
            choiceList.clear();
            tvMyChoice.setTextColor(getResources().getColor(R.color.color_457cff));
            tvMyChoice.setText(getResources().getString(R.string.please_choice));
        }
    }

    @Override
    public void uiSuccess(NetMessageInfo value) {
        super.uiSuccess(value);
        // Responses are told apart by threadName, which is the same path string given to netPost.
        // Both requests parse into QueryProvinceBean.
        if ("bms/ele/queryProvince".equals(value.threadName)) {
            QueryProvinceBean queryProvinceBean = (QueryProvinceBean) value.responsebean;
            // A missing or empty response leaves the current list on screen, so the next tap
            // counts as a same-level replacement.
            if (queryProvinceBean != null && queryProvinceBean.dataDetail != null && queryProvinceBean.dataDetail.data != null && queryProvinceBean.dataDetail.data.size() > 0) {
                provinceModelList.clear();
                provinceModelList.addAll(queryProvinceBean.dataDetail.data);
                mAdapter.notifyDataSetChanged();
            }
        } else if ("bms/ele/queryAreaByCode".equals(value.threadName)) {
            QueryProvinceBean queryProvinceBean = (QueryProvinceBean) value.responsebean;
            // Same in-place replacement as the province branch, so the adapter and the snapshots
            // in parentList stay consistent.
            if (queryProvinceBean != null && queryProvinceBean.dataDetail != null && queryProvinceBean.dataDetail.data != null && queryProvinceBean.dataDetail.data.size() > 0) {
                provinceModelList.clear();
                provinceModelList.addAll(queryProvinceBean.dataDetail.data);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void uiError(NetMessageInfo value) {
        super.uiError(value);
    }

    @Override
    public void uiFailure(NetMessageInfo value) {
        super.uiFailure(value);
    }
}
