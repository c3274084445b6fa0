/*
 * Shows a list of sections, each row with a name and a checkbox whose checked state mirrors the
 * bean's selected flag. The adapter keeps the caller's list object itself, so getList, setData and
 * getView all read and change that one list. Callers refresh the list view themselves after
 * changing it.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.bean.SectionListBean;

import java.util.ArrayList;
import java.util.List;

/*
        下载 课时 列表适配器
*/
public class DownloadSectionListViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<SectionListBean> mSectionList;

    public DownloadSectionListViewAdapter(Context context, List<SectionListBean> sectionList) {
        mContext = context;

        mSectionList = sectionList;
    }

    /**
     * Returns the held list itself, so callers can change the selection flags on its beans and
     * then redraw the list.
     */
    public List<SectionListBean> getList() {
        return mSectionList;
    }

    // 清空后替换为新数据
    public void setData(List<SectionListBean> list) {

        // Clears the held list first, which also empties the list the constructor received;
        // passing the held list itself therefore leaves it empty. The view is not notified here.
        mSectionList.clear();

        if(mSectionList == null) {
            mSectionList = new ArrayList<>();
            mSectionList.addAll(list);
        } else {
            mSectionList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mSectionList.size();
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
        // A fresh row is inflated on every call and convertView is ignored, so no earlier row's
        // content carries over.
        View view = View.inflate(mContext, R.layout.download_section_listview_item, null);

        TextView mName = (TextView) view.findViewById(R.id.downloadSection_listView_item_tv_name);
        CheckBox mCb = (CheckBox) view.findViewById(R.id.downloadSection_listView_item_cb);

        SectionListBean s = mSectionList.get(position);

        mName.setText(s.getName());
        mCb.setChecked(s.getSelected());

        return view;
    }
}
