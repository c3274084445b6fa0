/*
 * Drives the download flow from choosing chapters to offline playback. Each test opens
 * DownloadSectionActivity with extras built by sectionsOf from name and URL pairs. Choosing
 * chapters and confirming writes rows into course_dowlond and starts FileDownloader jobs. A
 * listener registered before each test and removed after it records completed and failed downloads
 * in told, which the waits poll. rows() queries the app's download database directly, and served()
 * fetches a URL's bytes to compare them with the file that was written.
 */
package com.galtavia.luokewang.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.R;
import com.galtavia.luokewang.bean.SectionListBean;
import com.galtavia.luokewang.download.db.SelfCourseDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Choose chapters, download them from stubs/server, list the finished course, play offline. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final String MP3 = "http://vod.example/course/sample.mp3";
    private static final String MP4 = "http://vod.example/course/sample.mp4";

    private final AppDriver app = new AppDriver();
    /**
     * Filled by the listener's callbacks with "completed <url>" or "failed <url>" and read by the
     * told() callables.
     */
    private final List<String> told = new ArrayList<>();
    private final OnFileDownloadStatusListener listener = new OnSimpleFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo info) {
            // The completion callback gets only the info object, so its url field is read through
            // reflection.
            told.add("completed " + ReflectionHelpers.getField(info, "url"));
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo info, FileDownloadStatusFailReason reason) {
            told.add("failed " + url);
        }
    };

    @Before
    public void listen() {
        // Registering in @Before and removing in @After keeps one test's callbacks out of another
        // test's list.
        FileDownloader.registerDownloadStatusListener(listener);
    }

    @After
    public void unlisten() {
        FileDownloader.unregisterDownloadStatusListener(listener);
    }

    @Test
    public void chosenChaptersDownloadListAndPlayOffline() throws Exception {
        sections("1.1  听力样题", MP3, "1.2  速记方法", "http://vod.example/course/322-1-2.mp3", "1.3  视频讲解", MP4);
        // Positions 0 and 2 choose chapters 1.1 and 1.3, so chapter 1.2 gets no row.
        app.item("downloadSection_listView", 0).item("downloadSection_listView", 2);
        app.click("downloadSection_tv_confirmDownload");
        assertTrue(app.top() instanceof DownloadActivity);
        // One row per chosen chapter, in the order chosen: columns are joined by spaces and each
        // row ends with |.
        assertEquals("322 1.1  听力样题 英语听力技巧 听力题型与速记方法。|322 1.3  视频讲解 英语听力技巧 听力题型与速记方法。|",
                rows("SELECT course_id, section_title, course_title, course_details FROM course_dowlond"));

        // After the MP4 completes, the finished list holds a single row for the course.
        app.until(told("completed " + MP4));
        ListView courses = app.view("courseCompleteDownload_listView");
        assertEquals(1, courses.getAdapter().getCount());
        assertEquals("英语听力技巧", app.text("downloadComplete_listView_item_tv_title"));
        File mp3 = new File(FileDownloader.getDownloadDir(), "sample.mp3");
        assertArrayEquals(served(MP3), java.nio.file.Files.readAllBytes(mp3.toPath()));

        app.item("courseCompleteDownload_listView", 0);
        assertTrue(app.top() instanceof CourseDownloadCompleteSectionActivity);
        ListView sections = app.view("courseDownloadCompleteSection_listView");
        assertEquals(2, sections.getAdapter().getCount());
        assertEquals("1.1  听力样题", sections.getAdapter().getItem(0));
        assertEquals("1.3  视频讲解", sections.getAdapter().getItem(1));

        app.item("courseDownloadCompleteSection_listView", 0);
        assertTrue(app.top() instanceof ThisVoiceActivity);
        // The offline voice player receives the downloaded file's path as its url.
        assertEquals(mp3.getPath(), app.top().getIntent().getStringExtra("url"));
        assertEquals("离线播放", app.text("navigationbar_tv_title"));
        app.back().item("courseDownloadCompleteSection_listView", 1);
        assertTrue(app.top() instanceof ThisVideoActivity);
        assertEquals(FileDownloader.getDownloadDir() + "/sample.mp4", app.top().getIntent().getStringExtra("url"));
        assertTrue(new File(FileDownloader.getDownloadDir(), "sample.mp4").length() > 0);
        app.back().back().back();
    }

    @Test
    public void checkAllTogglesAllOrNoneAndNothingChosenToasts() throws Exception {
        DownloadSectionActivity screen = sections("一", MP3, "二", MP4);
        app.click("downloadSection_tv_checkAll");
        // The first press checks every box and relabels the button 取消全选. A row tap then unchecks
        // only that row, and the next press still clears every box and restores the 全选 label.
        assertEquals("取消全选", app.text("downloadSection_tv_checkAll"));
        assertEquals("true true", checks());
        app.item("downloadSection_listView", 1);
        assertEquals("true false", checks());
        app.click("downloadSection_tv_checkAll");
        assertEquals("全选", app.text("downloadSection_tv_checkAll"));
        assertEquals("false false", checks());

        app.click("downloadSection_tv_confirmDownload");
        // With nothing chosen, confirming only toasts: the screen stays on top and no row is
        // written.
        assertEquals("请选择要下载的资源", AppDriver.toast());
        assertTrue(app.top() == screen);
        assertEquals("", rows("SELECT course_id FROM course_dowlond"));
    }

    @Test
    public void failedDownloadReportsFailedAndLeavesNoCompletedRow() throws Exception {
        // The server does not serve this URL, so the download fails.
        String gone = "http://vod.example/course/gone.wav";
        sections("缺失", gone);
        app.click("downloadSection_tv_checkAll").click("downloadSection_tv_confirmDownload");
        app.until(told("failed " + gone));
        assertFalse(told.contains("completed " + gone));
        // The chapter row is written at confirm time even though the download later fails.
        assertEquals("322 缺失|", rows("SELECT course_id, section_title FROM course_dowlond"));
        assertEquals("", rows("SELECT url FROM tb_download_file WHERE status = 5"));
        assertFalse(new File(FileDownloader.getDownloadDir(), "gone.wav").exists());
        assertEquals(0, ((ListView) app.view("courseCompleteDownload_listView")).getAdapter().getCount());
        app.back();
    }

    @Test
    public void pageOpenedLaterListsEveryFinishedCourseAndEachRowItsOwnChapters() throws Exception {
        String poem = "http://vod.example/course/321-1.mp3";
        sections("听力", MP3);
        // Courses 322 and then 321 are downloaded, each one waited on until it completes.
        app.click("downloadSection_tv_checkAll").click("downloadSection_tv_confirmDownload").until(told("completed " + MP3));
        sectionsOf("321", "古诗词朗读", "静夜思", poem);
        app.click("downloadSection_tv_checkAll").click("downloadSection_tv_confirmDownload").until(told("completed " + poem));

        app.start(DownloadActivity.class);
        ListView courses = app.view("courseCompleteDownload_listView");
        // A freshly opened list shows both courses; row 0 is the course downloaded second.
        assertEquals(2, courses.getAdapter().getCount());
        assertEquals("古诗词朗读", app.text("downloadComplete_listView_item_tv_title"));
        app.item("courseCompleteDownload_listView", 0);
        ListView chapters = app.view("courseDownloadCompleteSection_listView");
        // The course row opens only that course's own chapter.
        assertEquals(1, chapters.getAdapter().getCount());
        assertEquals("静夜思", chapters.getAdapter().getItem(0));
    }

    @Test
    public void secondsShowWholeHoursAndMinutes() {
        // For example, 3725 seconds is 3600 + 120 + 5, so it shows as 01:02:05.
        assertEquals("01:00:00", TimeUtil.seconds2HH_mm_ss(3600));
        assertEquals("01:01:00", TimeUtil.seconds2HH_mm_ss(3660));
        assertEquals("01:02:05", TimeUtil.seconds2HH_mm_ss(3725));
    }

    private DownloadSectionActivity sections(String... nameUrl) {
        return sectionsOf("322", "英语听力技巧", nameUrl);
    }

    /** Opens the download screen with the extras VoiceDetailsActivity sends for a course (322: 英语听力技巧). */
    private DownloadSectionActivity sectionsOf(String aId, String title, String... nameUrl) {
        ArrayList<SectionListBean> list = new ArrayList<>();
        // Reads the arguments two at a time: the name at an even index and its URL just after it.
        // An odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < nameUrl.length; i += 2) {
            SectionListBean s = new SectionListBean();
            s.setName(nameUrl[i]);
            s.setUrl(nameUrl[i + 1]);
            list.add(s);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadSectionActivity.class);
        Bundle bundle = new Bundle();
        // The cast selects putSerializable; ArrayList implements Serializable.
        bundle.putSerializable("downloadSection", (Serializable) list);
        intent.putExtra("bundle", bundle);
        intent.putExtra("a_id", aId);
        intent.putExtra("details", "听力题型与速记方法。");
        intent.putExtra("title", title);
        return app.start(DownloadSectionActivity.class, intent);
    }

    private String checks() {
        ListView list = app.view("downloadSection_listView");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows come from getView with no recycled view, so each check box is built from the
            // adapter's current checked state.
            CheckBox cb = list.getAdapter().getView(i, null, list).findViewById(R.id.downloadSection_listView_item_cb);
            out.append(i > 0 ? " " : "").append(cb.isChecked());
        }
        return out.toString();
    }

    /**
     * app.until polls this, so the wait ends as soon as the listener records the message.
     */
    private Callable<Boolean> told(final String what) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return told.contains(what);
            }
        };
    }

    private static String rows(String sql) {
        // Opens download_file.db at version 3 through the app's helper. Each call opens its own
        // connection and closes it.
        SQLiteDatabase db = new SelfCourseDbHelper(RuntimeEnvironment.getApplication(), "download_file.db", null, 3)
                .getReadableDatabase();
        Cursor c = db.rawQuery(sql, null);
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                // An empty result gives "", and each row otherwise ends with '|'.
                out.append(i > 0 ? " " : "").append(c.getString(i));
            }
            out.append('|');
        }
        c.close();
        db.close();
        return out.toString();
    }

    private static byte[] served(String url) throws Exception {
        // Fetches the bytes the server serves, for comparison with the file on disk.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
