/*
 * List that measures tall enough to hold all of its rows.
 */
package com.galtavia.luokewang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView at its full height, for use inside a ScrollView. */
public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets every row count, and the shift keeps the size clear of the
        // spec's two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
