/*
 * A mutable holder with a setter per field; being Serializable lets instances go into Intent
 * extras or a Bundle.
 */
package com.galtavia.luokewang.bean;

import java.io.Serializable;

/** One chapter of a course, as the playlist and the download list show it. */
public class SectionListBean implements Serializable {

    private String courseId;
    private String name;
    private String url;
    private boolean selected;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Joins name, url and selected with spaces; name Intro, url a.mp4 and selected false give
     * "Intro a.mp4 false", and a null field prints as null.
     */
    @Override
    public String toString() {
        return name + " " + url + " " + selected;
    }
}
