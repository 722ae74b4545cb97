package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.ui.activity.HomeTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belsabex.safetyfirecontrolsystemandroid.TestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class DangerScratchTest {
    @Before
    public void setUp() {
        fresh();
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    void dump(android.app.Activity d, int... ids) {
        for (int id : ids) {
            TextView t = d.findViewById(id);
            System.out.println("D " + d.getResources().getResourceEntryName(id) + " = " + (t == null ? null : t.getText()) + " vis=" + (t == null ? -1 : t.getVisibility()));
        }
    }

    @Test
    public void explore() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        openGrid(home, "隐患信息");
        HiddenDangerActivity a = start(HiddenDangerActivity.class, awaitStarted(HiddenDangerActivity.class));
        RecyclerView rv = a.findViewById(R.id.hidden_danger_list);
        settle(2000);
        System.out.println("TITLES " + texts(rv, R.id.hidden_danger_info_title));
        System.out.println("HANDLE " + texts(rv, R.id.hidden_danger_info_handle));
        System.out.println("TYPE " + texts(rv, R.id.hidden_danger_type));
        System.out.println("SYS " + texts(rv, R.id.system_belong_to));
        System.out.println("COUNTS " + ((TextView) a.findViewById(R.id.tv_today_alarm)).getText() + " / " + ((TextView) a.findViewById(R.id.tv_unhandled_alarm)).getText());
        int idx = texts(rv, R.id.hidden_danger_info_title).indexOf("B座厨房可燃气体探测器故障");
        clickRow(rv, idx);
        Intent di = awaitStarted(HiddenDangerReportActivity.class);
        HiddenDangerReportActivity d = start(HiddenDangerReportActivity.class, di);
        settle(2000);
        dump(d, R.id.hidden_danger_msg_title, R.id.hidden_danger_type, R.id.hidden_danger_repair_status, R.id.hidden_danger_report_time, R.id.hidden_danger_location, R.id.hidden_danger_device_name, R.id.hidden_danger_unit_belong, R.id.hidden_danger_operation_company, R.id.hidden_danger_system_belong, R.id.hidden_danger_process_btn, R.id.hidden_danger_process_time, R.id.hidden_danger_process_person, R.id.hidden_danger_process_result, R.id.hidden_danger_remark);
        System.out.println("examine vis " + d.findViewById(R.id.hidden_danger_examine_btn_ll).getVisibility() + " procmsg " + d.findViewById(R.id.hidden_danger_process_msg_container).getVisibility());
        RecyclerView contacts = d.findViewById(R.id.hidden_danger_contact_list);
        System.out.println("CONTACTS " + (contacts.getAdapter() == null ? null : contacts.getAdapter().getItemCount()));
        d.findViewById(R.id.hidden_danger_process_btn).performClick();
        Intent pi = awaitStarted(HiddenDangerMsgProcessActivity.class);
        System.out.println("PROC " + pi.getExtras());
        HiddenDangerMsgProcessActivity p = start(HiddenDangerMsgProcessActivity.class, pi);
        settle(1500);
        // switch to patrol
        a.topbar.findViewById(R.id.tv_title).performClick();
        a.findViewById(R.id.hidden_danger_swtich_patrol).performClick();
        settle(1500);
        System.out.println("PTITLES " + texts(rv, R.id.hidden_danger_info_title));
        System.out.println("PREP " + texts(rv, R.id.reporter));
        System.out.println("PAREA " + texts(rv, R.id.area_belong));
        clickRow(rv, texts(rv, R.id.hidden_danger_info_title).indexOf("B座1层消防水泵房巡查异常"));
        HiddenDangerPatrolActivity pa = start(HiddenDangerPatrolActivity.class, awaitStarted(HiddenDangerPatrolActivity.class));
        settle(1500);
        dump(pa, R.id.hidden_danger_msg_title, R.id.hidden_danger_patrol_place, R.id.hidden_danger_area_belong, R.id.hidden_danger_detail_location, R.id.hidden_danger_unit_belong, R.id.hidden_danger_reporter, R.id.hidden_danger_report_time, R.id.hidden_danger_deal_status, R.id.hidden_danger_process_btn);
        RecyclerView parts = pa.findViewById(R.id.hidden_danger_patrol_part_list);
        System.out.println("PARTS " + (parts.getAdapter() == null ? null : parts.getAdapter().getItemCount()));
    }
}
