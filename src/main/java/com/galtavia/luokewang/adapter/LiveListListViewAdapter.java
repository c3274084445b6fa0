/*
 * Fills live_item rows with a live room's title and a picture that Glide loads from
 * UrlAddress.PICHOST plus the room's pic path. A new row is inflated and its ViewHolder is kept in
 * the tag; a recycled row gives its holder back, and only the text and the image are replaced.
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
import com.galtavia.luokewang.live.bean.LiveListBean;
import com.galtavia.luokewang.network.UrlAddress;

import java.util.List;

/** Live room list; its rows also serve the home live grid. */
public class LiveListListViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The wildcard lets LiveRecommendGridViewAdapter pass a List of LiveRecommendBean.DataBean,
     * which compiles only because that type extends LiveListBean.DataBean; the adapter can read
     * entries but cannot add to the list.
     */
    private List<? extends LiveListBean.DataBean> mData;

    public LiveListListViewAdapter(Context context, List<? extends LiveListBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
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
            convertView = View.inflate(mContext, R.layout.live_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        LiveListBean.DataBean d = mData.get(position);
        vh.mTitle.setText(d.getTitle());
        // courses_placeholder is shown while the image loads and again if it fails.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getPic())
                .placeholder(R.drawable.courses_placeholder)
                .error(R.drawable.courses_placeholder).into(vh.mIv);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.live_item_iv)
        ImageView mIv;
        @BindView(R.id.live_item_tv_title)
        TextView mTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
