/*
 * Renders each comment on a video with the commenter's name, time, text and a circular avatar.
 * Rows reuse recycled views through a holder stored as the view's tag. The avatar is loaded as a
 * bitmap and wrapped in a circular drawable before it is shown.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.bean.CoursesCommentBean;
import com.galtavia.luokewang.network.UrlAddress;

import java.util.List;

/*
    视频评论列表
 */
public class VideoCommentListViewAdapter extends BaseAdapter {

    // 上下文对象
    private Context mContext;

    // 评论列表数据
    private List<CoursesCommentBean.DataBean.PinglunListBean> mList;

    public VideoCommentListViewAdapter(Context context, List<CoursesCommentBean.DataBean.PinglunListBean> list) {
        mContext = context;

        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view shows nothing until comment data is
        // supplied.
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

        // Only when no recycled row is supplied is a row inflated and its holder bound and stored
        // as the tag. A recycled row reuses that holder, and each setter below overwrites its old
        // content.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.coursescomment_listview_item, null);

            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // 获取当前位置的 视频评论 bean类
        CoursesCommentBean.DataBean.PinglunListBean d = mList.get(position);

        // 设置数据
        vh.mName.setText(d.getUser_name());

        vh.mTime.setText(d.getAdd_time());

        vh.mContent.setText(d.getContent());

        // vh is assigned in more than one place, so the anonymous target below cannot capture it;
        // this final copy can.
        final ViewHolder holder = vh;

        // 使用 glide 加载框架设置头像，并将其变为圆形图
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getUser_head())
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.me_touxiang)
                .into(new BitmapImageViewTarget(vh.mHead) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        //创建一个圆角图形对象
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);

                        circularBitmapDrawable.setCircular(true);
                        holder.mHead.setImageDrawable(circularBitmapDrawable);
                    }
                });

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.courses_listview_item_iv_head)
        ImageView mHead;

        @BindView(R.id.courses_listview_item_tv_name)
        TextView mName;

        @BindView(R.id.courses_listview_item_iv_time)
        TextView mTime;

        @BindView(R.id.courses_listview_item_tv_content)
        TextView mContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
