/*
 * Lets the user pick sections of one course to download and then queues them. onCreate reads the
 * section list and the course id, title and description from the launching intent. The list shows
 * each section's selected flag, which row taps and the check-all button change. Confirming gathers
 * the urls of the selected sections, saves one database row per selected section, passes the urls
 * to the downloader and opens the download page. With nothing selected, confirming only shows a
 * toast.
 */
package com.galtavia.luokewang.download;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.DownloadSectionListViewAdapter;
import com.galtavia.luokewang.base.BaseActivity;
import com.galtavia.luokewang.bean.SectionListBean;
import com.galtavia.luokewang.download.db.SelfCourseDbHelper;
import com.galtavia.luokewang.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.FileDownloader;

/**
 * 下载课程小节专辑页面
 */
public class DownloadSectionActivity extends BaseActivity {
    @BindView(R.id.downloadSection_listView)
    ListView mListView;
    @BindView(R.id.downloadSection_tv_checkAll)
    TextView mCheckAll;
    @BindView(R.id.downloadSection_tv_confirmDownload)
    TextView mConfirmDownload;
    /**
     * Shared with the list adapter, which draws each row from these same objects, so changing a
     * bean's selected flag and then notifying the adapter updates the screen.
     */
    private List<SectionListBean> mSectionList;//小节的集合
    private DownloadSectionListViewAdapter mDownloadSectionListViewAdapter;

    private String mAtitle;//a标题
    private String mDetails;//a简介
    /**
     * Taken from the a_id extra and stored as course_id on every saved row; the
     * completed-downloads page groups and filters by that column.
     */
    private String mAid;
    private CourseDownloadAdapter mCourseDownloadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_section);
        ButterKnife.bind(this);
        setNavigationbar();
        // The launching intent must carry a "bundle" extra holding a "downloadSection" list. If
        // the bundle is absent, the line after next throws a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mSectionList = (List<SectionListBean>) bundle.getSerializable("downloadSection");
        // getStringExtra returns null for a missing extra, and that null is what
        // saveSelectedSections would then store.
        mAid = getIntent().getStringExtra("a_id");
        mDetails = getIntent().getStringExtra("details");
        mAtitle = getIntent().getStringExtra("title");

        mDownloadSectionListViewAdapter = new DownloadSectionListViewAdapter(DownloadSectionActivity.this, mSectionList);
        mListView.setAdapter(mDownloadSectionListViewAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the selected flag of the tapped row only, then has every row redraw with the
                // current flags, keeping the scroll position.
                for (int i = 0; i < mSectionList.size(); i++) {
                    if (i == position) {
                        if (mSectionList.get(i).getSelected()) {
                            mSectionList.get(i).setSelected(false);
                        } else {
                            mSectionList.get(i).setSelected(true);
                        }
                    }
                }
                mDownloadSectionListViewAdapter.notifyDataSetChanged();
            }
        });

        // getInfo receives the section list before the previews are requested. On success the
        // results go into mCourseDownloadAdapter; on failure nothing happens.
        GetCoursePreviews getCoursePreviews = new GetCoursePreviews();
        getCoursePreviews.getInfo(this, mSectionList);
        getCoursePreviews.getCoursePreviews(this, new GetCoursePreviews.OnGetCoursePreviewsListener() {
            @Override
            public void onGetCoursePreviewsSucceed(List<CoursePreviewInfo> coursePreviewInfos) {
                mCourseDownloadAdapter = new CourseDownloadAdapter(DownloadSectionActivity.this, null);
                mCourseDownloadAdapter.update(coursePreviewInfos, true);
            }

            @Override
            public void onGetCoursePreviewsFailed() {

            }
        });
    }

    //设置导航栏
    private void setNavigationbar() {
        navigationbar();
        setTitleName("下载视频");
        setImageViewBackClick();
        setHideTextViewRight(true);
    }

    @OnClick({R.id.downloadSection_tv_checkAll, R.id.downloadSection_tv_confirmDownload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.downloadSection_tv_checkAll://全选
                checkAll();
                break;
            case R.id.downloadSection_tv_confirmDownload://确认下载
                // Urls are collected in list order from the selected sections only. For example,
                // with sections 0 and 2 of three selected, the list holds those two urls in that
                // order.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < mSectionList.size(); i++) {
                    if (mSectionList.get(i).getSelected()) {
                        list.add(mSectionList.get(i).getUrl());
                    }
                }
                if (list.size() == 0) {
                    ToastUtil.show(this, "请选择要下载的资源");
                } else {
                    //下载
                    saveSelectedSections();
                    FileDownloader.start(list);
                    Intent intent = new Intent(this, DownloadActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 全选
     */
    private void checkAll() {
        // The direction is decided once from the current label. If it reads 全选, every flag is set
        // and the label becomes 取消全选; any other label clears every flag and restores 全选. The label
        // is set inside the loop, so with an empty section list it stays unchanged.
        boolean selectAll = mCheckAll.getText().toString().equals("全选");
        for (int i = 0; i < mSectionList.size(); i++) {
            SectionListBean sectionListBean = mSectionList.get(i);
            if (selectAll) {
                sectionListBean.setSelected(true);
                mCheckAll.setText("取消全选");
            } else {
                sectionListBean.setSelected(false);
                mCheckAll.setText("全选");
            }
        }
        mDownloadSectionListViewAdapter.notifyDataSetChanged();
    }

    //下载课程小节信息存入数据库
    private void saveSelectedSections() {
        // Opens the same download_file.db, version 3, that the completed-downloads page reads.
        SQLiteOpenHelper courseDbHelper = new SelfCourseDbHelper(this,
                "download_file.db", null, 3);
        SQLiteDatabase courseDb = courseDbHelper.getWritableDatabase();
        for (int i = 0; i < mSectionList.size(); i++) {
            SectionListBean s = mSectionList.get(i);//取出一条数据
            // Each selected section becomes its own row, and all of them share the course id,
            // title and details; the later group by course_id folds them into one course entry.
            if (s.getSelected()) {
                ContentValues values = new ContentValues();
                values.put("course_id", mAid);//主表id
                values.put("course_url", s.getUrl());//主表url
                values.put("course_title", mAtitle);//主表标题
                values.put("course_details", mDetails);//主表音频描述
                values.put("section_title", s.getName());//小节标题
                //插入主表
                courseDb.insert("course_dowlond", null, values);
            }
        }

        //关闭
        courseDb.close();
    }
}
