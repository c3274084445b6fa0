/*
 * Drives the comment flow end to end: it logs in, opens the video page with the extras that a
 * typeData "3" caller sends, switches to the comments tab and opens the comment screen. An entry
 * of only spaces must toast and leave the comment screen on top. A real entry must finish that
 * screen with result code 10002 and return to the video page. The page's reloaded comment list
 * must then contain the new text, which texts() reads from each row's name and content views.
 */
package com.galtavia.luokewang.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 写评论 on the comments tab posts a comment and the tab reloads with it. */
@RunWith(RobolectricTestRunner.class)
public class IssueCommentActivityTest {

    @Test
    public void emptyTextToastsAndPostReloadsComments() throws Exception {
        AppDriver app = new AppDriver().login();
        Intent fromTeacher = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("typeData", "3").putExtra("a_id", "103").putExtra("a_title", "高中数学导数")
                .putExtra("zhangjie_id", "103-1-1").putExtra("zhangjie_fujian", "http://vod.example/course/103-1-1.mp4");
        app.start(VideoDetailsActivity.class, fromTeacher);
        app.click("coursesList_rb_comment").click("coursesComment_comment");
        IssueCommentActivity issue = app.top(IssueCommentActivity.class);
        // The course id passed as a_id reaches the comment screen under the key goods_id.
        assertEquals("103", issue.getIntent().getStringExtra("goods_id"));

        app.type("issueComment_et", "  ").click("issueComment_bt_send");
        assertEquals("请输入评论内容", AppDriver.toast());
        assertEquals(issue, app.top());

        // System.nanoTime() makes the text unique on each run, so the list check cannot be
        // satisfied by a comment posted on an earlier run.
        String text = "导数讲得透彻 " + System.nanoTime();
        app.type("issueComment_et", text).click("issueComment_bt_send");
        app.until(() -> app.top() instanceof VideoDetailsActivity);
        assertEquals(10002, shadowOf(issue).getResultCode());
        AdapterView<?> comments = app.view("coursesComment_listView");
        // The adapter is null until the reload answers, so it is checked before texts() reads it.
        app.until(() -> comments.getAdapter() != null && texts(comments).contains(text));
        assertTrue(texts(comments).contains("小明"));
    }

    private static String texts(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through getView with no recycled view, so the list does not need
            // to be laid out. Every row adds its name and then its content, one per line.
            android.view.View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{com.galtavia.luokewang.R.id.courses_listview_item_tv_name,
                    com.galtavia.luokewang.R.id.courses_listview_item_tv_content}) {
                out.append(((android.widget.TextView) row.findViewById(id)).getText()).append('\n');
            }
        }
        return out.toString();
    }
}
