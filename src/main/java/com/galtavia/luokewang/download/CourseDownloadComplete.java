/*
 * Shows the courses whose downloads have finished, and opens a page of that course's finished
 * sections when a course is tapped. onCreateView inflates and binds the layout, creates a helper
 * for download_file.db, and registers a download status listener. It then calls the listener's
 * completion method directly with null, so the list fills at once. Every completion rebuilds the
 * whole list from the database and never reads its argument. onDestroyView unregisters the
 * listener before unbinding the views that the listener writes to.
 */
package com.galtavia.luokewang.download;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtavia.luokewang.R;
import com.galtavia.luokewang.adapter.DownloadCompleteListViewAdapter;
import com.galtavia.luokewang.download.db.DbCourseDownloadBean;
import com.galtavia.luokewang.download.db.DbCourseDownloadSectionBean;
import com.galtavia.luokewang.download.db.SelfCourseDbHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

/**
 * 下载完成页面
 */
public class CourseDownloadComplete extends Fragment {

    /**
     * Holds one row per course with a finished download; a tapped position indexes the same list
     * the adapter was built from.
     */
    @BindView(R.id.courseCompleteDownload_listView)
    ListView mListView;
    @BindView(R.id.courseCompleteDownload_Ll_noData)
    LinearLayout mLlNoData;
    Unbinder unbinder;
    /**
     * The completion callback asks the helper for this database again and closes it once its query
     * ends, so it is open only while that query runs.
     */
    SQLiteDatabase dbOne;
    SQLiteOpenHelper sqLiteOpenHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_complete_download, null);
        unbinder = ButterKnife.bind(this, view);
        // The same file name and version 3 are used wherever this code opens the download
        // database.
        sqLiteOpenHelper = new SelfCourseDbHelper(getActivity(), "download_file.db", null, 3);
        dbOne = sqLiteOpenHelper.getWritableDatabase();
        // Registered before the direct call below so that downloads finishing later in the page's
        // life also refresh the list.
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
        // Downloads that finished before the page opened are listed at once; the query closes dbOne.
        mOnFileDownloadStatusListener.onFileDownloadStatusCompleted(null);
        return view;
    }

    /**
     * Reacts to download state changes. Only completion builds UI, listing every course with a
     * finished download; the other callbacks do no work beyond logging a pause.
     */
    private OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {

        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            Log.i("cs", "暂停了1");
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            //完成
            dbOne = sqLiteOpenHelper.getWritableDatabase();
            // Selects course_dowlond rows whose course_url appears in tb_download_file with status
            // '5', grouped by course_id. SQLite fills the other columns of a grouped row from one
            // row of that group, so the url, title and details shown come from one of the course's
            // sections. For example, three finished sections of course 7 produce a single list
            // item with id 7.
            Cursor cursor = dbOne.query("course_dowlond", null, "course_url in (SELECT url FROM tb_download_file WHERE status = '5')", null, "course_id", null, null);
            // The click listener below captures this list; each completion builds a new list and a
            // new listener.
            List<DbCourseDownloadBean> mDbCourseDownloadBeanList = new ArrayList<>();
            while (cursor.moveToNext()) {
                DbCourseDownloadBean d = new DbCourseDownloadBean();
                String course_url = cursor.getString(cursor.getColumnIndex("course_url"));
                String course_title = cursor.getString(cursor.getColumnIndex("course_title"));
                String course_id = cursor.getString(cursor.getColumnIndex("course_id"));
                String courseDetails = cursor.getString(cursor.getColumnIndex("course_details"));
                d.setCourseUrl(course_url);
                d.setCourseTitle(course_title);
                d.setCourseDetails(courseDetails);
                d.setCourseId(course_id);
                mDbCourseDownloadBeanList.add(d);
            }
            // Closed before the UI work, so the database is not left open between callbacks.
            cursor.close();
            dbOne.close();

            Log.i("cs数据库查询主表=", mDbCourseDownloadBeanList.toString());
            // Writes to mListView, so this must run only while the views are bound; onDestroyView
            // unregisters the listener before unbinding for that reason.
            mListView.setAdapter(new DownloadCompleteListViewAdapter(getActivity(), mDbCourseDownloadBeanList));
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mDbCourseDownloadBeanList != null) {
                        // Each tap opens its own helper and database, so this lookup does not
                        // depend on whether dbOne is open.
                        SQLiteOpenHelper sqLiteOpenHelper = new SelfCourseDbHelper(getActivity(), "download_file.db", null, 3);
                        // The join keeps only tb_download_file rows with status '5' whose url
                        // matches a course_dowlond row for the tapped course's id; the id is
                        // passed as a bound argument, not pasted into the SQL.
                        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
                        //课程下载内容查询
                        Cursor c = db.rawQuery("SELECT * FROM tb_download_file tdf left join course_dowlond cd  on tdf.url=cd.course_url where tdf.status = '5' and cd.course_id=?",
                                new String[]{mDbCourseDownloadBeanList.get(position).getCourseId()});
                        //查询下载小节的总表
                        List<DbCourseDownloadSectionBean> mDbCourseDownloadSectionBeanList = new ArrayList<>();
                        // One bean per matching joined row: section_title comes from
                        // course_dowlond and file_name from tb_download_file.
                        while (c.moveToNext()) {
                            DbCourseDownloadSectionBean d = new DbCourseDownloadSectionBean();
                            String title = c.getString(c.getColumnIndex("section_title"));
                            String fileName = c.getString(c.getColumnIndex("file_name"));
                            d.setSectionTitle(title);
                            d.setFileName(fileName);
                            mDbCourseDownloadSectionBeanList.add(d);
                        }
                        c.close();
                        db.close();

                        Intent intent = new Intent(getActivity(), CourseDownloadCompleteSectionActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast works because ArrayList is Serializable; the list travels in
                        // the extra named bundle under the key data.
                        bundle.putSerializable("data", (Serializable) mDbCourseDownloadSectionBeanList);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            String failType = failReason.getType();
            String failUrl = failReason.getUrl();
            if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {

            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {

            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {

            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {

            } else {
            }
            Throwable failCause = failReason.getCause();
            String failMsg = failReason.getMessage();
        }

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind, so no completion callback can reach mListView after unbind
        // sets it to null.
        FileDownloader.unregisterDownloadStatusListener(mOnFileDownloadStatusListener);
        unbinder.unbind();
    }
}
