/*
 * Feeds a grid of recommended courses from a caller-owned list, showing title, read count and
 * picture for each entry. getView reuses a recycled row and the holder stored in its tag, or
 * inflates a new row and binds a holder to it. Every view is reset on each call, so a recycled row
 * shows only its new entry.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.network.UrlAddress;

import java.util.List;

/** Home recommended courses grid. */
public class CoursesRecommendGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<CoursesListBean.DataBean> mData;

    public CoursesRecommendGridViewAdapter(Context context, List<CoursesListBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // Reads the caller's list live, so after changing it the caller must notify the grid.
        return mData.size();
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
            convertView = View.inflate(mContext, R.layout.home_courses_gridview_item, null);
            vh = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip the view lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CoursesListBean.DataBean d = mData.get(position);
        vh.mTitle.setText(d.getA_title());
        vh.mNumber.setText(d.getRead_num());
        // The picture path is appended to PICHOST. The same placeholder covers both the loading
        // state and a failed load.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getA_pic())
                .placeholder(R.drawable.courses_placeholder)
                .error(R.drawable.courses_placeholder).into(vh.mIv);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.homeCourses_gridView_item_iv)
        ImageView mIv;
        @BindView(R.id.homeCourses_gridView_item_tv_title)
        TextView mTitle;
        @BindView(R.id.homeCourses_gridView_item_tv_number)
        TextView mNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
