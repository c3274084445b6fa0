package com.galtavia.luokewang.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.HomeFragmentTabTest;
import com.galtavia.luokewang.courses.video.VideoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A teacher's page with its subscribe toggle; a course opens the video page with typeData 3 extras. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsActivityTest {

    @Test
    public void showsTeacherTogglesAndOpensCourse() throws Exception {
        AppDriver app = new AppDriver().login();
        app.start(TeacherDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TeacherDetailsActivity.class).putExtra("a_id", "11"));
        app.until(HomeFragmentTabTest.loaded(app, "teacherDetails_listView"));
        assertEquals("王老师", app.text("teacherDetails_tv_name"));
        assertEquals("数学", app.text("teacherDetails_tv_xueke"));
        assertEquals("二十年初高中数学教学经验。", app.text("teacherDetails_tv_content"));

        HomeFragmentTabTest.toggleTwice(app, "teacherDetails_iv_subscription");

        // Row 0 must be course 101; its chapter extras are checked only loosely below.
        app.item("teacherDetails_listView", 0);
        Intent intent = app.top(VideoDetailsActivity.class).getIntent();
        assertEquals("3", intent.getStringExtra("typeData"));
        assertEquals("101", intent.getStringExtra("a_id"));
        assertEquals("初中数学函数精讲", intent.getStringExtra("a_title"));
        // zhangjie_id is only required to be non-empty, so any chapter the row passes is accepted.
        assertTrue(intent.getStringExtra("zhangjie_id").length() > 0);
        assertTrue(intent.getStringExtra("zhangjie_fujian").startsWith("http://vod.example/"));
    }
}
