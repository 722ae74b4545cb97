/*
 * Robolectric tests of the bottom sheet built by MyBottomSheetBuilder. The sheet is shown, the
 * main looper is run until idle so its list is laid out, and each row's mark is read through
 * markOf. The first test checks the options passed to the builder (no divider, hidden confirm
 * button, centred text). It then checks that a tap reports position and tag and moves the mark
 * without closing the sheet. The second test checks that index -1 leaves every row unmarked.
 */
package com.belsabex.safetyfirecontrolsystemandroid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.module.iotui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The single-choice sheet of the edit screens: it opens with the given item checked, a tap
 * reports that item and moves the check to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBottomSheetTest {
    /**
     * The value -1 stays until the listener runs, so a changed value proves that a click was
     * reported.
     */
    private int clickedPosition = -1;
    private String clickedTag;

    private static int markOf(RecyclerView list, int position) {
        ImageView mark = list.getChildAt(position).findViewById(R.id.item_bs_mark);
        // The shadow reports the resource id the mark's drawable was made from, which tells the
        // checked and unchecked icons apart.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void checkedItem_movesToTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(activity, true);
        builder.addItem("公有", "1");
        builder.addItem("私有", "2");
        builder.addItem("其他", "3");
        // Index 1 checks the second item, 私有, and leaves the other rows with the plain mark.
        Dialog sheet = builder.setCancelText("取消")
                .setCheckedIndex(1)
                .setItemTextGravity(Gravity.CENTER)
                .isShowDivider(false)
                .setOnSheetItemClickListener(new MyBottomSheet.MyBottomSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View itemView, int position, String tag) {
                        clickedPosition = position;
                        clickedTag = tag;
                    }
                })
                .build();
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.findViewById(R.id.iot_bottom_sheet_l_recyclerview);
        assertEquals(3, list.getChildCount());
        // With isShowDivider(false) the list has no item decorations at all.
        assertEquals(0, list.getItemDecorationCount());
        // The confirm button is hidden for this sheet, so a tap is the only way to choose.
        assertEquals(View.GONE, sheet.findViewById(R.id.iot_bottom_sheet_l_confirm).getVisibility());
        assertEquals(Gravity.CENTER, ((TextView) list.getChildAt(0).findViewById(R.id.item_bs_text)).getGravity());
        assertEquals(R.drawable.ic_bottom_mark, markOf(list, 0));
        assertEquals(R.drawable.ic_bottom_mark_chose, markOf(list, 1));

        // Tapping row 2 must report position 2 and that row's tag "3", then move the check from
        // row 1 to row 2.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, clickedPosition);
        assertEquals("3", clickedTag);
        assertEquals(R.drawable.ic_bottom_mark, markOf(list, 1));
        assertEquals(R.drawable.ic_bottom_mark_chose, markOf(list, 2));
        // The callers close the sheet themselves.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void minusOne_checksNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyBottomSheet.MyBottomSheetBuilder builder = new MyBottomSheet.MyBottomSheetBuilder(activity, true);
        // This item is added without a tag.
        builder.addItem("天然气");
        // Index -1 matches no row, so the only item keeps the plain mark.
        Dialog sheet = builder.setCancelText("取消").setCheckedIndex(-1).build();
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.findViewById(R.id.iot_bottom_sheet_l_recyclerview);
        assertEquals(R.drawable.ic_bottom_mark, markOf(list, 0));
    }
}
