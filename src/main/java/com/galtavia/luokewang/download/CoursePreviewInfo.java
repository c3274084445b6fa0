package com.galtavia.luokewang.download;

/** The preview of one section to download: its id, file url and name. */
public class CoursePreviewInfo {
    private String mCourseId;
    private String mCourseUrl;
    private String mCourseName;

    public CoursePreviewInfo(String courseId, String courseUrl, String courseName) {
        mCourseId = courseId;
        mCourseUrl = courseUrl;
        mCourseName = courseName;
    }
}
