package com.galtavia.luokewang.download.db;

import java.io.Serializable;

/** One downloaded section: its title and the name of its file in the download folder. */
public class DbCourseDownloadSectionBean implements Serializable {
    private String sectionTitle;
    private String fileName;

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
