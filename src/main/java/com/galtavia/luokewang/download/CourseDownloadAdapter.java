package com.galtavia.luokewang.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Keeps the course previews of the download screen; a null list keeps the current one (empty at first). */
public class CourseDownloadAdapter {
    private List<CoursePreviewInfo> mCoursePreviewInfos = new ArrayList<>();

    public CourseDownloadAdapter(Context context, List<CoursePreviewInfo> coursePreviewInfos) {
        update(coursePreviewInfos, false);
    }

    public void update(List<CoursePreviewInfo> coursePreviewInfos, boolean clearSelects) {
        if (coursePreviewInfos != null) {
            mCoursePreviewInfos = coursePreviewInfos;
        }
    }
}
