/*
 * Creates the course_dowlond table, running the same CREATE TABLE IF NOT EXISTS statement on
 * create, on upgrade and on every open. Because the statement skips a table that already exists,
 * an upgrade never drops or alters it, and opening a database first made by another helper still
 * adds the table.
 */
package com.galtavia.luokewang.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's table course_dowlond in download_file.db, which it shares with the downloader's tb_download_file. */
public class SelfCourseDbHelper extends SQLiteOpenHelper {
    /**
     * Every column except the autoincrement _id is TEXT, so ids and urls are stored as strings.
     */
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS course_dowlond (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "course_id TEXT, course_url TEXT, course_title TEXT, course_details TEXT, section_title TEXT)";

    public SelfCourseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        db.execSQL(CREATE);
    }
}
