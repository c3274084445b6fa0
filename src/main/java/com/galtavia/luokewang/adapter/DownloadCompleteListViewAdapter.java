/*
 * Lists finished course downloads, each row showing a DbCourseDownloadBean's course title and
 * details. getView inflates download_complete_listview_item only when the ListView has no row to
 * reuse, and stores the ButterKnife-bound ViewHolder in the row's tag. On later calls it takes the
 * holder back from the tag, so only the two texts are rewritten.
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
import com.galtavia.luokewang.download.db.DbCourseDownloadBean;

import java.util.List;

/*
        下载完成 课程 列表适配器
*/
public class DownloadCompleteListViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The caller's list, held by reference; nothing in this adapter changes it.
     */
    private List<DbCourseDownloadBean> mList;

    public DownloadCompleteListViewAdapter(Context context, List<DbCourseDownloadBean> list) {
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
            // Inflated with no parent, so layout_ attributes on the item layout's root are ignored
            // and the ListView supplies the row's layout params.
            convertView = View.inflate(mContext, R.layout.download_complete_listview_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        DbCourseDownloadBean d = mList.get(position);
        vh.mTitle.setText(d.getCourseTitle());
        vh.mDetails.setText(d.getCourseDetails());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.downloadComplete_listView_item_tv_title)
        TextView mTitle;

        @BindView(R.id.downloadComplete_listView_item_tv_details)
        TextView mDetails;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
