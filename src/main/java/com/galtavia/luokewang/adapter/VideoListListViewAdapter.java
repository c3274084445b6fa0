/*
 * Lists videos, each row showing a cover image, title, description and read count. setData appends
 * pages of results to the held list and creates the list when none is held. getCount treats a
 * missing list as empty. Rows reuse recycled views through a tagged view holder, and callers
 * refresh the list view themselves after appending.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.bean.CoursesListBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/*
    视频列表适配器
 */
public class VideoListListViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<CoursesListBean.DataBean> mList;

    public VideoListListViewAdapter(Context context, List<CoursesListBean.DataBean> list ) {
        mContext = context;

        mList = list;
    }



    /**
     * Returns the held list object itself, so changes made through it affect what getView shows.
     */
    public List<CoursesListBean.DataBean> getmVideoList() {
        return mList;
    }

    // 追加数据
    public void setData(List<CoursesListBean.DataBean> videoList) {
        // Appends rather than replaces. For example, a page of 10 added to 20 held items gives 30
        // rows. Nothing is notified here.
        if(mList == null) {
            mList = new ArrayList<>();
            mList.addAll(videoList);
        } else {
            mList.addAll(videoList);
        }
    }

    @Override
    public int getCount() {
        // A null list, as when the adapter is built without one and setData has not run yet, gives
        // zero rows.
        return mList == null ? 0 : mList.size();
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
        ViewHolder vh = null;

        // A row is inflated and its holder tagged only without a recycled view. Recycled rows
        // reuse the tagged holder, and every field is reset below.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.courseslist_listview_item, null);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        CoursesListBean.DataBean d = mList.get(position);

        vh.mTitle.setText(d.getA_title());

        vh.mContent.setText(d.getDescription());

        vh.mNumber.setText(d.getRead_num());

        // The cover URL joins the image host and the bean's picture path. The same placeholder
        // shows while loading and after a failed load.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getA_pic())
                .placeholder(R.drawable.courses_placeholder)
                .error(R.drawable.courses_placeholder).into(vh.mIv);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.coursesList_listView_item_iv)
        RoundImageView mIv;

        @BindView(R.id.coursesList_listView_item_tv_title)
        TextView mTitle;

        @BindView(R.id.coursesList_listView_item_tv_content)
        TextView mContent;

        @BindView(R.id.coursesList_listView_item_tv_number)
        TextView mNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
