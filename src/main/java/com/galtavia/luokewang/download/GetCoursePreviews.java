/*
 * getInfo must run first: it stores the section list that getCoursePreviews then maps to previews,
 * one per section with its course id, url and name, in list order.
 */
package com.galtavia.luokewang.download;

import android.content.Context;

import com.galtavia.luokewang.bean.SectionListBean;

import java.util.ArrayList;
import java.util.List;

/** Builds the previews of the sections given to getInfo and hands them to the listener at once. */
public class GetCoursePreviews {
    private List<SectionListBean> mSectionList;

    /**
     * Keeps the list itself, so later changes to it show up in the next getCoursePreviews call.
     */
    public void getInfo(Context context, List<SectionListBean> sectionList) {
        mSectionList = sectionList;
    }

    public void getCoursePreviews(Context context, OnGetCoursePreviewsListener listener) {
        List<CoursePreviewInfo> coursePreviewInfos = new ArrayList<>();
        for (SectionListBean s : mSectionList) {
            coursePreviewInfos.add(new CoursePreviewInfo(s.getCourseId(), s.getUrl(), s.getName()));
        }
        // Runs synchronously on the caller's thread; this class never calls
        // onGetCoursePreviewsFailed.
        listener.onGetCoursePreviewsSucceed(coursePreviewInfos);
    }

    public interface OnGetCoursePreviewsListener {
        void onGetCoursePreviewsSucceed(List<CoursePreviewInfo> coursePreviewInfos);

        void onGetCoursePreviewsFailed();
    }
}
