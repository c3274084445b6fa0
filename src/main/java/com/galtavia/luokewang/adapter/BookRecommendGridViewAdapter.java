/*
 * Feeds a grid of recommended books from a list owned by the caller, showing title, price and
 * cover for each entry. getView reuses a recycled row and the holder stored in its tag when one is
 * offered; otherwise it inflates a row and binds a new holder. Every view is set again on each
 * call, so nothing from the entry previously shown in a recycled row survives.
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
import com.galtavia.luokewang.bean.BookRecommendBean;
import com.galtavia.luokewang.network.UrlAddress;

import java.util.List;

/** Home recommended books grid. */
public class BookRecommendGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<BookRecommendBean.DataBean> mData;

    public BookRecommendGridViewAdapter(Context context, List<BookRecommendBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // Reads the caller's list live, so after changing that list the caller must notify the
        // grid before it redraws.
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
            convertView = View.inflate(mContext, R.layout.home_book_gridview_item, null);
            vh = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip the view lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BookRecommendBean.DataBean d = mData.get(position);
        vh.mTitle.setText(d.getBook_title());
        vh.mPrice.setText(d.getBook_price());
        // The picture path is appended to PICHOST. The placeholder shows while the image loads and
        // again if the load fails.
        Glide.with(mContext).load(UrlAddress.PICHOST + d.getBook_pic())
                .placeholder(R.drawable.courses_placeholder)
                .error(R.drawable.courses_placeholder).into(vh.mIv);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.homeBook_gridView_item_iv)
        ImageView mIv;
        @BindView(R.id.homeBook_gridView_item_tv_title)
        TextView mTitle;
        @BindView(R.id.homeBook_gridView_item_tv_price)
        TextView mPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
