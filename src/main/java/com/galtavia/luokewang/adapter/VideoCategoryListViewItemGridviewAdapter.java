/*
 * Shows one string per cell in a grid built from category_gridview_item. When the grid hands back
 * a recycled cell, only the text is rewritten, through the ViewHolder kept in that cell's tag.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtavia.luokewang.R;

import java.util.List;

/** Value titles of one filter group in the course list's pop-up. */
public class VideoCategoryListViewItemGridviewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; the cell count is its size, so an empty list gives an empty grid.
     */
    private List<String> mList;

    public VideoCategoryListViewItemGridviewAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated with no parent, so layout_ attributes on the cell's root are ignored and
            // the grid supplies its own layout params.
            convertView = View.inflate(mContext, R.layout.category_gridview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.mTv.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.category_gridView_item_tv)
        TextView mTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
