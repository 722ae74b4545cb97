/*
 * Main screen with a bottom bar of four tabs, each showing one fragment in a single container.
 * Selecting a tab hides every known fragment in one transaction. A second transaction then creates
 * the chosen fragment on first use, adds it under a fixed tag and shows it; the tags let fragments
 * restored by the system be found again instead of duplicated. On creation the signed-in user's
 * unique id from App.USER_INFO is registered as the JPush alias and tag, and the static
 * unregisterForJPush removes them. Back must be pressed twice within three seconds to close the
 * screen.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsabex.framework.net.NetMessageInfo;
import com.belsabex.framework.utils.IOTUIToast;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.UserInfo;
import com.belsabex.safetyfirecontrolsystemandroid.jpush.JPushUtil;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.HomeFragment;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.MineFragment;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.MonitorFragment;
import com.belsabex.safetyfirecontrolsystemandroid.ui.fragment.NewsFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

public class HomeTabActivity extends BaseActivity {
    /**
     * Package-private so the binding class ButterKnife generates can assign these fields in bind.
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    private MineFragment mineFragment;
    private HomeFragment homeFragment;
    private MonitorFragment monitorFragment;
    private NewsFragment newsFragment;
    //碎片管理者
    private FragmentManager mFragmentManager;
    //碎片事物
    private FragmentTransaction mFragmentTransaction;
    //退出时间
    private long mExitTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses bottomBar.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        registerForJPush();
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // Maps each bottom-bar tab id to the index setChioceItem switches on; an unknown id does
        // nothing.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                if (tabId == R.id.tab_home) {
                    setChioceItem(0);
                } else if (tabId == R.id.tab_monitor) {
                    setChioceItem(1);
                } else if (tabId == R.id.tab_news) {
                    setChioceItem(2);
                } else if (tabId == R.id.tab_mine) {
                    setChioceItem(3);
                }
            }
        });
        // Reselecting the tab already shown does nothing.
        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
            }
        });
    }

    /**
     * The new intent is not stored with setIntent, so getIntent keeps returning the one that
     * started the screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //    隐藏所有的Fragment
    private void hideFragments() {
        // Fills any null field from the fragment manager by tag, so fragments restored after the
        // activity is recreated are hidden too rather than left showing over the selected one.
        homeFragment = homeFragment != null ? homeFragment : (HomeFragment) mFragmentManager.findFragmentByTag("HomeFragment");
        monitorFragment = monitorFragment != null ? monitorFragment : (MonitorFragment) mFragmentManager.findFragmentByTag("MonitorFragment");
        newsFragment = newsFragment != null ? newsFragment : (NewsFragment) mFragmentManager.findFragmentByTag("NewsFragment");
        mineFragment = mineFragment != null ? mineFragment : (MineFragment) mFragmentManager.findFragmentByTag("MineFragment");
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (homeFragment != null) {
            mFragmentTransaction.hide(homeFragment);
        }
        if (monitorFragment != null) {
            mFragmentTransaction.hide(monitorFragment);
        }
        if (newsFragment != null) {
            mFragmentTransaction.hide(newsFragment);
        }
        if (mineFragment != null) {
            mFragmentTransaction.hide(mineFragment);
        }
        // commitAllowingStateLoss lets the hide run even after state is saved, at the cost of that
        // change being lost if the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only to the monitor fragment, and only once its field has been set by
        // selecting its tab or by the tag lookup.
        if (monitorFragment != null) {
            monitorFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setChioceItem(int index) {
        // Hiding is committed first as its own transaction; the add and show below go in a second
        // one, so the chosen fragment ends up the only one visible.
        hideFragments();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                // The tag lookup finds a copy the fragment manager restored, so a new fragment is
                // created and added only when none exists; later selections just show it.
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) mFragmentManager.
                            findFragmentByTag("HomeFragment");
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        mFragmentTransaction.add(R.id.fl_container, homeFragment, "HomeFragment");
                    }
                }
                if (homeFragment != null) {
                    mFragmentTransaction.show(homeFragment);
                }
                break;
            case 1:
                if (monitorFragment == null) {
                    monitorFragment = (MonitorFragment) mFragmentManager.
                            findFragmentByTag("MonitorFragment");
                    if (monitorFragment == null) {
                        monitorFragment = new MonitorFragment();
                        mFragmentTransaction.add(R.id.fl_container, monitorFragment, "MonitorFragment");
                    }
                }
                if (monitorFragment != null) {
                    mFragmentTransaction.show(monitorFragment);
                }
                break;
            case 2://news
                if (newsFragment == null) {
                    newsFragment = (NewsFragment) mFragmentManager.
                            findFragmentByTag("NewsFragment");
                    if (newsFragment == null) {
                        newsFragment = new NewsFragment();
                        mFragmentTransaction.add(R.id.fl_container, newsFragment, "NewsFragment");
                    }
                }
                if (newsFragment != null) {
                    mFragmentTransaction.show(newsFragment);
                }
                break;
            case 3://用户中心
                if (mineFragment == null) {
                    mineFragment = (MineFragment) mFragmentManager.
                            findFragmentByTag("MineFragment");
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                        mFragmentTransaction.add(R.id.fl_container, mineFragment, "MineFragment");
                    }
                }
                if (mineFragment != null) {
                    mFragmentTransaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 连击两次可退出程序
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mExitTime starts at 0, so the first press only shows the hint; a second press within
        // 3000 ms finishes. For example, presses at t and t+2000 close the screen, while presses
        // at t and t+4000 show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 3000) {
                IOTUIToast.showShort(this, R.string.exit_press_again);
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes back, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册极光推送
     */
    private void registerForJPush() {
        // Uses the user's uniqueId as both alias and tag; nothing is registered when there is no
        // stored login model or it lacks userInfo.
        if (App.USER_INFO != null) {
            UserInfo userInfo = App.USER_INFO.userInfo;
            if (userInfo != null) {
                JPushUtil.setAliasForJPush(App.APP_CONTEXT, userInfo.uniqueId);
                JPushUtil.setTagForJPush(App.APP_CONTEXT, userInfo.uniqueId);
            }
        }
    }

    /**
     * 解绑极光推送
     * Called when the login screen is opened to sign out, not when this screen is destroyed, so
     * pushes keep arriving after the app is left. App.USER_INFO still holds the signed-out user then.
     */
    public static void unregisterForJPush() {
        // Mirrors registerForJPush, deleting by the same uniqueId; it is static so it can be
        // called without an instance of this screen.
        if (App.USER_INFO != null) {
            UserInfo userInfo = App.USER_INFO.userInfo;
            if (userInfo != null) {
                JPushUtil.deleteAliasForJPush(App.APP_CONTEXT, userInfo.uniqueId);
                JPushUtil.deleteTagForJPush(App.APP_CONTEXT, userInfo.uniqueId);
            }
        }
    }

    //成功
    @Override
    public void uiSuccess(NetMessageInfo message) {
        // These network callbacks only defer to the superclass.
        super.uiSuccess(message);

    }

    @Override
    public void uiError(NetMessageInfo message) {
        super.uiError(message);
    }

    @Override
    public void uiFailure(NetMessageInfo message) {
        super.uiFailure(message);
    }
}
