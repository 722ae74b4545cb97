/*
 * Pads each RecyclerView item with a fixed gap on its left, right and bottom edges.
 */
package com.pritania.module.iotui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	int mSpace;

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.left = mSpace;
		outRect.right = mSpace;
		outRect.bottom = mSpace;
		// Only adapter position 0 gets a top gap, so neighbouring items are separated by one space
		// rather than two.
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = mSpace;
		}
	}

	public SpaceItemDecoration(int mSpace) {
		this.mSpace = mSpace;
	}
}
