/*
 * Draws a 1 px light grey line under every item of a RecyclerView, inside the gap this decoration
 * adds beneath the item.
 */
package com.galtavia.luokewang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A 1px grey line under each row of a vertical list (callers pass LinearLayoutManager.HORIZONTAL). */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();

    public RecyclerViewDivider(Context context, int orientation) {
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The extra pixel below each item is where onDraw paints, so the line never covers item
        // content.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's width inside its horizontal padding, from each child's bottom edge
            // one pixel down.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
        }
    }
}
