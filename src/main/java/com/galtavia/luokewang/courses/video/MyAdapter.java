/*
 * Shows course rows in a RecyclerView from a list it shares with its creator: setData appends to
 * that list and cleanList empties it, while onBindViewHolder reads it by position. Neither of
 * these methods redraws anything itself, so a notify call has to follow a change. Each bound row
 * fills its texts, loads its picture with Glide, and forwards taps, with the holder's layout
 * position, to the listener given to setOnItemClickListener.
 */
package com.galtavia.luokewang.courses.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.bean.VideoCategoryListBean;
import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.widget.RoundImageView;

import java.util.List;

/** Course rows of the course list; reports the layout position. */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor keeps the list it is given rather than a copy, so changes made through
     * setData or cleanList are visible to the creator, and the reverse.
     */
    private List<VideoCategoryListBean.DataBean.GoodsListBean> mVideoList;
    private OnItemClickListener mListener;

    public MyAdapter(Context context, List<VideoCategoryListBean.DataBean.GoodsListBean> videoList) {
        mContext = context;
        mVideoList = videoList;
    }

    public List<VideoCategoryListBean.DataBean.GoodsListBean> getmVideoList() {
        return mVideoList;
    }

    public void setData(List<VideoCategoryListBean.DataBean.GoodsListBean> videoList) {
        // Appends after the existing rows; to replace them instead, call cleanList first.
        mVideoList.addAll(videoList);
    }

    public void cleanList() {
        mVideoList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // its layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.courseslist_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VideoCategoryListBean.DataBean.GoodsListBean d = mVideoList.get(position);
        holder.mTitle.setText(d.getA_title());
        holder.mContent.setText(d.getDescription());
        holder.mNumber.setText(d.getRead_num());
        // The picture path gets PICHOST in front; the placeholder shows while the picture loads
        // and also when it fails.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getA_pic())
                .placeholder(R.drawable.courses_placeholder)
                .error(R.drawable.courses_placeholder).into(holder.mIv);
        // A new listener is set on each bind and captures the current holder; getLayoutPosition is
        // read at click time, so the reported index follows the row after the holder is reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Built only in onCreateViewHolder; binding in its constructor pairs each holder with its
     * generated MyAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coursesList_listView_item_iv)
        RoundImageView mIv;
        @BindView(R.id.coursesList_listView_item_tv_title)
        TextView mTitle;
        @BindView(R.id.coursesList_listView_item_tv_content)
        TextView mContent;
        @BindView(R.id.coursesList_listView_item_tv_number)
        TextView mNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
