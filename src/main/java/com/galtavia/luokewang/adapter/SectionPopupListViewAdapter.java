/*
 * Lists chapter names for the playlist and colours the row at the constructor's index with
 * R.color.purple and every other row 0xFF333333. getView reuses rows through a ViewHolder kept in
 * each view's tag.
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
import com.galtavia.luokewang.bean.SectionListBean;

import java.util.List;

/** 播放列表，当前章节高亮 */
public class SectionPopupListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<SectionListBean> mList;
    /**
     * Set only in the constructor, so moving the highlight takes a new adapter; a value outside 0
     * to getCount()-1, such as -1, highlights no row.
     */
    private int mCurrentIndex;

    public SectionPopupListViewAdapter(Context context, List<SectionListBean> list, int currentIndex) {
        mContext = context;
        mList = list;
        mCurrentIndex = currentIndex;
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
            convertView = View.inflate(mContext, R.layout.sectionpopup_listview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.mName.setText(mList.get(position).getName());
        // Both branches set a colour because a recycled view may still carry purple; with
        // mCurrentIndex 2, the view used for row 2 and reused at position 5 goes back to
        // 0xFF333333.
        vh.mName.setTextColor(position == mCurrentIndex ? mContext.getResources().getColor(R.color.purple) : 0xFF333333);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.sectionPopup_item_tv_name)
        TextView mName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
