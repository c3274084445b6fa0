/*
 * Feeds an expandable list from a caller-owned catalogue in which each group holds its own list of
 * sections. Counts, items and views are all read live from that nested list. Group and child rows
 * reuse a recycled view and the holder in its tag, or inflate and bind a new one. A child row
 * whose section id equals the id given at construction is drawn in the highlight color, and every
 * other child is reset to the default color.
 */
package com.galtavia.luokewang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.courses.bean.CoursesSectionBean;

import java.util.List;

/** 课程目录：组为目录，子项为章节，正在播放的章节高亮 */
public class CoursesSectionExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Id of the section to highlight. When it is null, no child is highlighted.
     */
    private String mZhangjieId;
    private List<CoursesSectionBean.DataBean.MuluListBean> mList;

    public CoursesSectionExpandableAdapter(Context context, String zhangjieId, List<CoursesSectionBean.DataBean.MuluListBean> list) {
        mContext = context;
        mZhangjieId = zhangjieId;
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group must carry a non-null section list, because every child count and child
        // lookup goes through it.
        return mList.get(groupPosition).getZhangjie_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getZhangjie_list().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the list changes, which is why hasStableIds
        // reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.coursessection_group_item, null);
            vh = new GroupViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        CoursesSectionBean.DataBean.MuluListBean d = mList.get(groupPosition);
        // Joins key and title with two spaces; for example, key "1" and title "Intro" show as "1
        // Intro". The same format is used for child rows.
        vh.mTitle.setText(d.getMulu_key() + "  " + d.getMulu_title());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.coursessection_child_item, null);
            vh = new ChildViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ChildViewHolder) convertView.getTag();
        }
        CoursesSectionBean.DataBean.MuluListBean.ZhangjieListBean d = mList.get(groupPosition).getZhangjie_list().get(childPosition);
        vh.mTitle.setText(d.getZhangjie_key() + "  " + d.getZhangjie_title());
        // Compares the string ids with equals, so a null mZhangjieId matches no section.
        boolean playing = mZhangjieId != null && mZhangjieId.equals(d.getZhangjie_id());
        // The color is set in both branches because a recycled child view may still carry the
        // highlight from another section.
        vh.mTitle.setTextColor(playing ? mContext.getResources().getColor(R.color.purple) : 0xFF333333);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row be clicked, so the list's child click callback
        // fires.
        return true;
    }

    static class GroupViewHolder {
        @BindView(R.id.coursesSection_group_tv_title)
        TextView mTitle;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.coursesSection_child_tv_title)
        TextView mTitle;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
