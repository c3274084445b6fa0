/*
 * Holds one course's id, url, title and details as plain settable fields. courseUrl has a setter
 * but no getter, and toString lists every field except courseDetails.
 */
package com.galtavia.luokewang.download.db;

/** One downloaded course, a row of course_dowlond grouped by course_id. */
public class DbCourseDownloadBean {
    private String courseId;
    private String courseUrl;
    private String courseTitle;
    private String courseDetails;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseDetails() {
        return courseDetails;
    }

    public void setCourseDetails(String courseDetails) {
        this.courseDetails = courseDetails;
    }

    @Override
    public String toString() {
        return "DbCourseDownloadBean{courseId=" + courseId + ", courseUrl=" + courseUrl + ", courseTitle=" + courseTitle + "}";
    }
}
