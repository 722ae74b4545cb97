package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pritania.module.iotui.R;
import com.pritania.module.iotui.widget.bottomsheet.IOTBottomSheet;

/**
 * The app's single-choice bottom sheet. The sheet itself is IOTBottomSheet; MyBottomSheetBuilder
 * builds it with one checked item, the item text gravity and the divider as the app's screens set
 * them, and without the confirm button: a tap on an item is the choice, and the caller's item
 * listener closes the sheet.
 */
public class MyBottomSheet {

    public static class MyBottomSheetBuilder extends IOTBottomSheet.IOTBottomSheetBuilder {
        /**
         * Gravity.NO_GRAVITY keeps the gravity of the sheet's row layout.
         */
        private int mItemTextGravity = Gravity.NO_GRAVITY;
        private boolean mShowDivider = true;

        public MyBottomSheetBuilder(Context context, boolean needRightMark) {
            super(context, needRightMark);
        }

        /**
         * @param index the item to show as checked; -1 checks none
         */
        public MyBottomSheetBuilder setCheckedIndex(int index) {
            if (index >= 0) {
                setCheckedIndex(new int[]{index});
            }
            return this;
        }

        public MyBottomSheetBuilder setItemTextGravity(int gravity) {
            mItemTextGravity = gravity;
            return this;
        }

        public MyBottomSheetBuilder isShowDivider(boolean showDivider) {
            mShowDivider = showDivider;
            return this;
        }

        @Override
        public MyBottomSheetBuilder setCancelText(String text) {
            super.setCancelText(text);
            return this;
        }

        @Override
        public IOTBottomSheet build() {
            IOTBottomSheet sheet = super.build();
            View contentView = sheet.getContentView();
            contentView.findViewById(R.id.iot_bottom_sheet_l_confirm).setVisibility(View.GONE);
            RecyclerView recyclerView = contentView.findViewById(R.id.iot_bottom_sheet_l_recyclerview);
            if (!mShowDivider) {
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
            }
            if (mItemTextGravity != Gravity.NO_GRAVITY) {
                final int gravity = mItemTextGravity;
                // Rows are created by the sheet's adapter, so the gravity is applied as each row
                // comes on screen.
                recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(@NonNull View view) {
                        TextView text = view.findViewById(R.id.item_bs_text);
                        text.setGravity(gravity);
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(@NonNull View view) {
                    }
                });
            }
            return sheet;
        }
    }
}
