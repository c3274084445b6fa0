/*
 * Shows the sections as a list in a dialog at the bottom of the screen, passing the current index
 * to the adapter, and reports the tapped position to a listener. The list and the index are fixed
 * at construction; setQueueListener may be called at any time, and taps made before a listener is
 * set do nothing.
 */
package com.galtavia.luokewang.courses.voice;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.SectionPopupListViewAdapter;
import com.galtavia.luokewang.bean.SectionListBean;

import java.util.List;

/** 播放列表弹窗：点击章节交给 PlayQuueuListener 播放 */
public class PlayQueueFragment extends AttachDialogFragment {

    private List<SectionListBean> mSectionList;
    private int mCurrentIndex;
    private PlayQuueuListener mQueueListener;

    public PlayQueueFragment(Activity activity, List<SectionListBean> sectionList, int currentIndex) {
        // mContext is not declared in this class; it is set here so that onCreateView can build
        // the adapter with it.
        mContext = activity;
        mSectionList = sectionList;
        mCurrentIndex = currentIndex;
    }

    public void setQueueListener(PlayQuueuListener listener) {
        mQueueListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window can be anchored to the
        // bottom edge here.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.popupwindow_section, container, false);
        ListView listView = (ListView) view.findViewById(R.id.pop_section_listView);
        listView.setAdapter(new SectionPopupListViewAdapter(mContext, mSectionList, mCurrentIndex));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mQueueListener != null) {
                    // Passes the row position as it is, without mapping it to a section.
                    mQueueListener.onPlay(position);
                }
            }
        });
        return view;
    }

    public interface PlayQuueuListener {
        void onPlay(int position);
    }
}
