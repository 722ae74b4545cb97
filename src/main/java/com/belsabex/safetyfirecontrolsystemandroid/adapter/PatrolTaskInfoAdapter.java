/*
 * Binds each patrol task to a list row showing its name, patroller, time span, progress as
 * done/total points, status text and a normal or abnormal result, and wires three row buttons to
 * server posts. The start button posts at once. The finish and switch-patroller buttons each open
 * one shared AlertDialog, and while it is showing a further tap on either is ignored. The switch
 * dialog lists the choices added by setPatrolPersonList, so that call must come before the dialog
 * is opened. Posts go through the hosting BaseActivity, so nothing is sent when mContext is of
 * another type.
 */
package com.belsabex.safetyfirecontrolsystemandroid.adapter;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsabex.framework.net.BaseBean;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.base.BaseActivity;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.PatrolTaskInfo;
import com.belsabex.safetyfirecontrolsystemandroid.net.PackagePostData;

import java.util.ArrayList;
import java.util.List;

public class PatrolTaskInfoAdapter extends BaseQuickAdapter<PatrolTaskInfo, BaseViewHolder> {
    /**
     * Created once and reused by the finish and switch-patroller flows; each flow replaces the
     * window's content view, so only one of them can be open at a time.
     */
    private AlertDialog mDialog;
    /**
     * Patroller choices: their titles fill the switch dialog and the code at the tapped position
     * is sent, so the dialog rows follow this list's order.
     */
    private List<PatrolChoiceAdapter.ChoiceItem> mPatrolPerson;

    public PatrolTaskInfoAdapter(List<PatrolTaskInfo> data) {
        super(R.layout.patrol_task_list_item, data);
        mPatrolPerson = new ArrayList<>();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolTaskInfo item) {
        // An exception while binding is logged, not thrown, so a bad item leaves the row partly
        // filled instead of crashing the list.
        try {
            if (item == null) {
                return;
            }
            // 填充标题
            helper.setText(R.id.patrol_task_title, item.taskName);
            // 巡检人
            helper.setText(R.id.patrol_person, item.patrolUserName);
            // 巡检时间
            helper.setText(R.id.patrol_time, getPatrolTime(item));
            // 巡检进度
            helper.setText(R.id.patrol_progress, item.hasPatrolPortNums + "/" + item.portNums);
            // 计划状态
            helper.setText(R.id.patrol_task_status, getTaskStatus(item.taskStatus));
            // 巡检结果
            helper.setText(R.id.patrol_point_status, getPatrolPointStatus(item));
            // 切换巡检人
            TextView switchPersonButton = (TextView) helper.getView(R.id.patrol_task_switch_person);
            // Only the value 1 shows the switch-patroller button; any other value hides it.
            if (item.patrolUserChangeButton == 1) {
                switchPersonButton.setVisibility(View.VISIBLE);
            } else {
                switchPersonButton.setVisibility(View.GONE);
            }
            switchPersonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchPatrolPerson(item);
                }
            });
            // 开始、结束巡检按钮
            TextView startTaskButton = (TextView) helper.getView(R.id.start_patrol_task);
            TextView endTaskButton = (TextView) helper.getView(R.id.end_patrol_task);
            // Visibility is set only for values 1 to 3; for any other value both buttons keep
            // whatever visibility the recycled view last had.
            if (item.taskButtonStatus == 1) {
                // 开始按钮
                startTaskButton.setVisibility(View.VISIBLE);
                endTaskButton.setVisibility(View.GONE);
            } else if (item.taskButtonStatus == 2) {
                // 结束按钮
                startTaskButton.setVisibility(View.GONE);
                endTaskButton.setVisibility(View.VISIBLE);
            } else if (item.taskButtonStatus == 3) {
                // 全不显示
                startTaskButton.setVisibility(View.GONE);
                endTaskButton.setVisibility(View.GONE);
            }
            // Listeners are attached again on every bind so that a recycled row acts on its
            // current item, not on the item it showed before.
            startTaskButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPatrolTask(item);
                }
            });
            endTaskButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishPatrolTask(item);
                }
            });
        } catch (Exception e) {
            Logs.e(TAG, "fatal:" + e);
        }

    }

    private void finishPatrolTask(PatrolTaskInfo item) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext).create();
        }
        if (mDialog.isShowing()) {
            return;
        }
        // The dialog is shown before its window content is set, because an AlertDialog installs
        // its own layout when it is first shown and would replace earlier content.
        mDialog.show();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_finish_patrol_task, null);
        TextView cancelButton = (TextView) view.findViewById(R.id.finish_patrol_task_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        TextView okButton = (TextView) view.findViewById(R.id.finish_patrol_task_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then posts commitTaskResult with the task's uniqueId; nothing
                // in this adapter changes the row after the post.
                mDialog.dismiss();
                String json = PackagePostData.commitTaskResult(item.uniqueId);
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity)mContext).netPost("business-enquery/patrol/task/commitTaskResult", json, BaseBean.class);
                }

            }
        });
        Window window = mDialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(view);
    }

    private void startPatrolTask(PatrolTaskInfo item) {
        // 开始巡检任务
        String json = PackagePostData.startPatrolTask(item.uniqueId);
        if (mContext instanceof BaseActivity) {
            ((BaseActivity)mContext).netPost("business-enquery/patrol/task/startTask", json, BaseBean.class);
        }
    }

    private void switchPatrolPerson(PatrolTaskInfo item) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mContext).create();
        }
        if (mDialog.isShowing()) {
            return;
        }
        // With no rows or a null item the method returns before showing anything; these checks
        // come after the isShowing check, so an open dialog is left as it is.
        if (mData == null || mData.size() == 0) {
            // 出错了
            return;
        }

        if (item == null) {
            // 出错了
            return;
        }

        mDialog.show();
        // Touches outside do not close it, so the dialog stays up until a patroller or cancel is
        // tapped.
        mDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_maintenance_group_choose, null);
        Window window = mDialog.getWindow();
        // Removing the window background lets the inflated layout supply the dialog's whole look.
        window.setBackgroundDrawable(null);
        window.setContentView(view);
        // Titles are copied in mPatrolPerson order, so list position i maps back to
        // mPatrolPerson.get(i); an empty mPatrolPerson gives an empty dialog list.
        List<String> list = new ArrayList<>();
        for (PatrolChoiceAdapter.ChoiceItem patrolPerson : mPatrolPerson) {
            list.add(patrolPerson.title);
        }

        // 填充数据
        RecyclerView maintenanceGroupList = (RecyclerView) view.findViewById(R.id.hidden_danger_maintenance_group_list);
        maintenanceGroupList.setLayoutManager(new LinearLayoutManager(App.APP_CONTEXT));
        MaintenaceGroupAdapter adapter = new MaintenaceGroupAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 修改
                String uniqueId = item.uniqueId;
                // For example, tapping the third row sends the code of mPatrolPerson.get(2)
                // together with this task's uniqueId.
                String json = PackagePostData.updatePatrolUser(mPatrolPerson.get(position).code, uniqueId);
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity)mContext).netPost("business-enquery/patrol/task/updatePatrolUser", json, BaseBean.class);
                }
                mDialog.dismiss();
            }
        });
        maintenanceGroupList.setAdapter(adapter);

        TextView cancelButton = (TextView) view.findViewById(R.id.hidden_danger_maintenance_group_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Builds the time span from startTime and endTime, each read as a date and a time split by a
     * space. A same-day window "yyyy-MM-dd HH:mm" to "yyyy-MM-dd HH:mm" gives "yyyy/MM/dd HH:mm -
     * HH:mm". Different days give "yyyy/MM/dd - MM/dd" with no times. An empty value, or one with
     * no space, gives an empty string.
     */
    private String getPatrolTime(PatrolTaskInfo item) {
        String startTime = item.startTime;
        String endTime = item.endTime;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        // Hyphens become slashes before splitting, so both the returned text and the comparison of
        // dates use the slash form.
        startTime = startTime.replaceAll("-", "/");
        endTime = endTime.replaceAll("-", "/");

        if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime)) {
            String[] start = startTime.split(" ");
            String[] end = endTime.split(" ");

            if (start != null && start.length > 1 && end != null && end.length > 1) {
                if (start[0] != null && start[0].equals(end[0])) {
                    return startTime + " - " + end[1];
                } else if ((start[0] != null && !start[0].equals(end[0])) && end[1] != null)  {
                    // Everything up to and including the first '/' of the end date is dropped,
                    // which removes the year and keeps month and day.
                    return start[0] + " - " + end[0].substring(end[0].indexOf("/") + 1);
                }
            }

        }
        return "";
    }

    private String getPatrolPointStatus(PatrolTaskInfo item) {
        // Shows "-" while the task has not started (status 0) or while no point has been patrolled
        // yet.
        if (item.taskStatus == 0 || item.hasPatrolPortNums == 0) {

            return "-";
        }
        // Abnormal when any fault was recorded, or when a completed task (status 2) left points
        // unpatrolled, e.g. 3/5; the same 3/5 on a task still in progress counts as normal.
        if (item.faultNum > 0 || (item.taskStatus == 2 && item.hasPatrolPortNums < item.portNums)) {
            return mContext.getResources().getString(R.string.abnormal);
        } else {
            return mContext.getResources().getString(R.string.normal);
        }
    }

    /**
     * Maps 0, 1 and 2 to the not started, ongoing and complete strings; any other value gives
     * empty text.
     */
    private String getTaskStatus(int status) {
        switch (status) {
            case 0:
                return mContext.getResources().getString(R.string.status_not_started);
            case 1:
                return mContext.getResources().getString(R.string.status_ongoing);
            case 2:
                return mContext.getResources().getString(R.string.status_complete);
                default:
                    return "";
        }
    }

    /**
     * Appends rather than replaces, so a second call adds to the existing choices; a null list is
     * ignored.
     */
    public void setPatrolPersonList(List<PatrolChoiceAdapter.ChoiceItem> list) {
        if (list != null) {
            mPatrolPerson.addAll(list);
        }
    }
}
