package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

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
public class AlarmScratchTest {
    @Before
    public void setUp() {
        fresh();
    }

    @Test
    public void explore() {
        HomeTabActivity home = start(HomeTabActivity.class, login("danwei", "123456"));
        openGrid(home, "报警中心");
        AlarmCenterActivity a = start(AlarmCenterActivity.class, awaitStarted(AlarmCenterActivity.class));
        RecyclerView rv = a.findViewById(R.id.alarm_center_list);
        settle(2000);
        System.out.println("TITLES " + texts(rv, R.id.alarm_center_info_title));
        System.out.println("HANDLE " + texts(rv, R.id.alarm_center_info_handle));
        System.out.println("TIME " + texts(rv, R.id.alarm_center_info_time));
        System.out.println("NAME " + texts(rv, R.id.alarm_center_device_name));
        System.out.println("SYS " + texts(rv, R.id.alarm_center_system_belong));
        System.out.println("UNIT " + texts(rv, R.id.alarm_center_unit_belong));
        System.out.println("COUNTS " + ((TextView) a.findViewById(R.id.tv_today_alarm)).getText() + " / " + ((TextView) a.findViewById(R.id.tv_unhandled_alarm)).getText());
        clickRow(rv, 0);
        Intent di = awaitStarted(AlarmMsgDetailActivity.class);
        System.out.println("DETAIL id " + di.getIntExtra("id", -1));
        AlarmMsgDetailActivity d = start(AlarmMsgDetailActivity.class, di);
        settle(2000);
        int[] ids = {R.id.alarm_msg_alarm_type, R.id.alarm_msg_status, R.id.alarm_msg_alarm_time, R.id.alarm_msg_unit_belong, R.id.alarm_msg_device_name, R.id.alarm_msg_device_address, R.id.alarm_msg_system_belong, R.id.alarm_msg_ensure_result, R.id.alarm_msg_remark_msg, R.id.alarm_msg_ensure_person, R.id.alarm_msg_ensure_time};
        for (int id : ids) {
            TextView t = d.findViewById(id);
            System.out.println("D " + d.getResources().getResourceEntryName(id) + " = " + (t == null ? null : t.getText()) + " vis=" + (t == null ? -1 : t.getVisibility()));
        }
        System.out.println("video vis " + d.findViewById(R.id.alarm_msg_linked_video).getVisibility() + " plane vis " + d.findViewById(R.id.alarm_msg_plane_pic).getVisibility() + " process " + d.findViewById(R.id.alarm_msg_process_immediatly_tv).getVisibility());
        RecyclerView contacts = d.findViewById(R.id.alarm_msg_contact_list);
        System.out.println("CONTACTS " + (contacts.getAdapter() == null ? null : contacts.getAdapter().getItemCount()));
    }
}
