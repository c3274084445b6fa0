/*
 * Lists downloaded sections by title and opens a player for the tapped one. onCreate reads the
 * sections from the "data" entry of the "bundle" extra, builds a parallel list of titles for a
 * plain ArrayAdapter, and keeps the sections so the click handler can find the file name at the
 * same position. The player gets the file's full path in its "url" extra.
 */
package com.galtavia.luokewang.download;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.download.db.DbCourseDownloadSectionBean;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.FileDownloader;

/**
 * 已下载小节页面: a tap plays the section's file from the download folder.
 */
public class CourseDownloadCompleteSectionActivity extends BaseActivity {
    private List<DbCourseDownloadSectionBean> mSectionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_download_complete_section);
        navigationbar();
        setTitleName("已下载");
        setImageViewBackClick();
        setHideTextViewRight(true);
        // The caller must put a serializable list under "data" in a bundle extra named "bundle";
        // the cast is unchecked, so items of another type fail only when the loop reads them.
        mSectionList = (List<DbCourseDownloadSectionBean>) getIntent().getBundleExtra("bundle").getSerializable("data");
        // Titles are added in list order, so a row's position equals its index in mSectionList.
        List<String> titles = new ArrayList<>();
        for (DbCourseDownloadSectionBean s : mSectionList) {
            titles.add(s.getSectionTitle());
        }
        ListView listView = (ListView) findViewById(R.id.courseDownloadCompleteSection_listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String fileName = mSectionList.get(position).getFileName();
                // Audio plays in ThisVoiceActivity, anything else in ThisVideoActivity.
                boolean audio = fileName.toLowerCase().matches(".*\\.(mp3|m4a|aac|wav|amr|ogg)");
                // matches needs the whole name to fit, so "a.MP3" lowercases to "a.mp3" and opens
                // the voice player, while "a.mp4" or "a.mp3.part" open the video player.
                Intent intent = new Intent(CourseDownloadCompleteSectionActivity.this,
                        audio ? ThisVoiceActivity.class : ThisVideoActivity.class);
                // Files are looked up by name in the downloader's folder, so "sec1.mp4" becomes
                // that folder's path plus "/sec1.mp4".
                intent.putExtra("url", FileDownloader.getDownloadDir() + "/" + fileName);
                startActivity(intent);
            }
        });
    }
}
