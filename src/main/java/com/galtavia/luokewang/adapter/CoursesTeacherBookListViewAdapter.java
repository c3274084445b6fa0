/*
 * Shows a course's teaching books in a ListView, one row per book with its title, its price text
 * and a cover image that Glide loads from UrlAddress.PICHOST plus the book's picture path. getView
 * inflates coursesteacherbook_listview_item only when the ListView offers no row to reuse. It
 * keeps the ButterKnife-bound ViewHolder in the row's tag and takes it back from there for
 * recycled rows, so only the texts and the image are rewritten.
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
import com.galtavia.luokewang.courses.bean.CoursesTeacherBookBean;
import com.galtavia.luokewang.network.UrlAddress;

import java.util.List;

/** 课程教材列表 */
public class CoursesTeacherBookListViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, not copied; getCount and getView read this same list.
     */
    private List<CoursesTeacherBookBean.DataBean> mList;

    public CoursesTeacherBookListViewAdapter(Context context, List<CoursesTeacherBookBean.DataBean> list) {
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
            convertView = View.inflate(mContext, R.layout.coursesteacherbook_listview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        CoursesTeacherBookBean.DataBean d = mList.get(position);
        vh.mTitle.setText(d.getBook_title());
        vh.mPrice.setText(d.getBook_price());
        // The placeholder shows while loading and replaces the image if loading fails; Glide's
        // into() also cancels any earlier load still aimed at a recycled row's ImageView.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getBook_pic())
                .placeholder(R.drawable.courses_placeholder).error(R.drawable.courses_placeholder).into(vh.mPic);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.coursesTeacherBook_item_iv)
        ImageView mPic;
        @BindView(R.id.coursesTeacherBook_item_tv_title)
        TextView mTitle;
        @BindView(R.id.coursesTeacherBook_item_tv_price)
        TextView mPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
