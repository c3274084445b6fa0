/*
 * Feeds the message centre's RecyclerView from a list of InfoBean.DataBean. onCreateViewHolder
 * inflates info_recyclerview_item, and onBindViewHolder writes the title, the formatted time and
 * the content and hands clicks to the listener set with setOnItemClickListener. setData appends to
 * the list the adapter reads and cleanList empties it, but neither notifies the RecyclerView, so
 * visible rows change only once the caller triggers a rebind.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.bean.InfoBean;
import com.galtavia.luokewang.utils.TimeUtil;

import java.util.List;

/** Message rows of the message centre; reports the layout position. */
public class InfoRecyclerViewAdapter extends RecyclerView.Adapter<InfoRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's own list, so setData and cleanList change it for the caller as well.
     */
    private List<InfoBean.DataBean> mList;
    private OnItemClickListener mListener;

    public InfoRecyclerViewAdapter(Context context, List<InfoBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setData(List<InfoBean.DataBean> list) {
        mList.addAll(list);
    }

    public void cleanList() {
        mList.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.info_recyclerview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        InfoBean.DataBean d = mList.get(position);
        holder.mTitle.setText(d.getTitle());
        holder.mTime.setText(TimeUtil.getAllStrTime(d.getAdd_time()));
        holder.mContent.setText(d.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it matches
                // where the row sits in the current layout.
                mListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.info_item_tv_title)
        TextView mTitle;
        @BindView(R.id.info_item_tv_time)
        TextView mTime;
        @BindView(R.id.info_item_tv_content)
        TextView mContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
