/*
 * Shows a unit's devices in tabbed pages, with one DeviceListFragment for each tab, and passes
 * search text and a chosen area to every page. initView reads unitId, unitName and from out of the
 * intent, and initTabAndPager then uses from to choose the tabs. The search box and the result
 * from AreaChoiceActivity both loop over the adapter's fragments, so the adapter must be built
 * before either of them runs. onCreate and onActivityResult catch any exception and pass it to
 * Logs.fatalException.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.adapter.MyPagerAdapter;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AreaTreeModel;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area.AreaChoiceActivity;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.DeviceListFragment;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import java.util.Arrays;
import java.util.List;

public class DeviceListActivity extends BaseActivity {

  /**
   * Tags the AreaChoiceActivity launch so that onActivityResult acts only on that result.
   */
  private static int REQUEST_CODE = 100;
  /**
   * The two values of the "from" extra that initTabAndPager checks to choose the tab set.
   */
  private static String FROM_UNIT_DETAIL = "unitDetail";
  private static String FROM_ADD_SENSOR = "addSensor";

  @BindView(R.id.topbar)
  IOTUITopBar topbar;
  @BindView(R.id.et_device_search)
  EditText etDeviceSearch;
  @BindView(R.id.tabSegment)
  QMUITabSegment tabSegment;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.ll_topbar)
  LinearLayout llTopbar;

  /**
   * These start as empty strings, but initView replaces them with whatever the extras contain,
   * which may be null.
   */
  private String from = "";
  private String unitId = "";
  private String unitName = "";
  private MyPagerAdapter adapter;
  private AreaTreeModel areaTreeModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // If layout, binding or initView fails, the exception is logged and the activity keeps
    // running, possibly with views or the adapter left unset.
    try {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_device_list);
      ButterKnife.bind(this);
      QMUIStatusBarHelper.translucent(this);
      llTopbar.setBackgroundColor(getResources().getColor(R.color.color_white));
      QMUIStatusBarHelper.setStatusBarLightMode(this);
      initView();
    }catch (Exception e){
      Logs.fatalException(e);
    }

  }

  private void initView() {
    topbar.setBackgroundDividerEnabled(false);
    addCenter(topbar, getString(R.string.device_list));
    topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Opens the area picker; the chosen area comes back in onActivityResult under REQUEST_CODE.
    topbar.addRightTextButton("区域", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(DeviceListActivity.this, AreaChoiceActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
      }
    });
    unitId = getIntent().getExtras().getString("unitId");
    unitName = getIntent().getExtras().getString("unitName");
    from = getIntent().getExtras().getString("from");
    etDeviceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action triggers a search; returning false in both branches leaves
        // the default editor handling in place.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
          return false;
        }
        String name = etDeviceSearch.getText().toString().trim();
        hideSoftInput(etDeviceSearch);
        //执行搜索
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
          DeviceListFragment item = (DeviceListFragment) adapter.getItem(i);
          item.setDeviceName(name);
        }
        return false;
      }
    });
    initTabAndPager();
  }

  private void initTabAndPager() {
    List<String> tabList = null;
    // Each fragment receives its tab position counting from 1, so the unitDetail tabs get 1, 2 and
    // 3 in list order and the single addSensor tab gets 1.
    if (FROM_UNIT_DETAIL.equals(from)) {
      tabList = Arrays.asList("消防设备", "传感器", "视频设备");
      adapter = new MyPagerAdapter(getSupportFragmentManager());
      for (int i = 0, tabCount = tabList.size(); i < tabCount; i++) {
        adapter.addFragment(DeviceListFragment.instance(from, i + 1, unitId, unitName), tabList.get(i));
      }
    } else if (FROM_ADD_SENSOR.equals(from)) {
      tabList = Arrays.asList("消防设备");
      adapter = new MyPagerAdapter(getSupportFragmentManager());
      for (int i = 0, tabCount = tabList.size(); i < tabCount; i++) {
        adapter.addFragment(DeviceListFragment.instance(from, i + 1, unitId, unitName), tabList.get(i));
      }
    }

    viewPager.setAdapter(adapter);
    // Shows the first page straight away, with no scroll animation.
    viewPager.setCurrentItem(0, false);
    // Tabs are added from the adapter's titles in page order, so tab i matches page i.
    for (int i = 0; i < adapter.getCount(); i++) {
      tabSegment.addTab(new QMUITabSegment.Tab(adapter.getPageTitle(i)));
    }
    tabSegment.setHasIndicator(true);
    tabSegment.setDefaultNormalColor(getResources().getColor(R.color.color_999999));
    tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.color_black));
    tabSegment.setIndicatorDrawable(getResources().getDrawable(R.drawable.home_tab));
    tabSegment.setMode(QMUITabSegment.MODE_FIXED);
    // sp2px converts 15 sp into pixels for the current display.
    tabSegment.setTabTextSize(QMUIDisplayHelper.sp2px(this, 15));
    // Passing false keeps the tabs added above instead of having the segment rebuild them from the
    // adapter.
    tabSegment.setupWithViewPager(viewPager, false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    try {
      if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
        // The area picker must return a Parcelable under "areaTreeModel"; if it is missing, the
        // null dereference below is caught and logged.
        areaTreeModel = data.getParcelableExtra("areaTreeModel");
        String areaId = areaTreeModel.code;
        // Only the last segment of a code joined with underscores is used, so "a_b_c" gives "c",
        // and a code without an underscore is used unchanged.
        if (areaId.contains("_")) {
          String[] split = areaId.split("_");
          areaId = split[split.length - 1];
        } else {
          areaId = areaTreeModel.code;
        }
        // Every page receives the same orgType and the shortened id, so all tabs filter by one
        // area.
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
          DeviceListFragment item = (DeviceListFragment) adapter.getItem(i);
          item.setArea(areaTreeModel.orgType, areaId);
        }
      }
    }catch (Exception e){
      Logs.fatalException(e);
    }
  }
}
