// Stand-in for FileDownloader (library not served): a small working replacement that really downloads, over okhttp3.
package org.wlf.filedownloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

public class FileDownloader {
    private static final int WAITING = 1, PREPARING = 2, PREPARED = 3, DOWNLOADING = 4, COMPLETED = 5, ERROR = 7;
    private static final String TABLE = "CREATE TABLE IF NOT EXISTS tb_download_file (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "url TEXT UNIQUE, file_name TEXT, file_dir TEXT, file_size INTEGER, downloaded_size INTEGER, status INTEGER)";

    private static Context sContext;
    private static SQLiteOpenHelper sDbHelper;
    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final List<OnFileDownloadStatusListener> sListeners = new CopyOnWriteArrayList<>();
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FileDownloader");
            t.setDaemon(true);
            return t;
        }
    });

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sDbHelper = new SQLiteOpenHelper(sContext, "download_file.db", null, 3) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(TABLE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL(TABLE);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                db.execSQL(TABLE);
            }
        };
        // As the library reads its records at init, tb_download_file exists from then on.
        sDbHelper.getWritableDatabase();
    }

    /** The folder the files are saved in; a file's path is this folder + "/" + its file_name. */
    public static String getDownloadDir() {
        File dir = sContext.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(sContext.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sListeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sListeners.remove(listener);
    }

    /** Queues the urls; one background thread fetches them in order. */
    public static void start(final List<String> urls) {
        // One worker thread runs each call's urls in order, and a later call waits behind earlier
        // ones, where the library can run several downloads side by side.
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<DownloadFileInfo> infos = new ArrayList<>();
                for (String url : urls) {
                    DownloadFileInfo info = new DownloadFileInfo();
                    info.url = url;
                    info.fileDir = getDownloadDir();
                    HttpUrl httpUrl = HttpUrl.parse(url);
                    info.fileName = httpUrl == null ? null : httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                    change(info, WAITING, 0, 0, null);
                    infos.add(info);
                }
                for (DownloadFileInfo info : infos) {
                    download(info);
                }
            }
        });
    }

    private static void download(DownloadFileInfo info) {
        if (info.fileName == null || info.fileName.isEmpty()) {
            change(info, ERROR, 0, 0, new FileDownloadStatusFailReason(info.url, "url illegal",
                    FileDownloadStatusFailReason.TYPE_URL_ILLEGAL, null));
            return;
        }
        change(info, PREPARING, 0, 0, null);
        try (Response response = sClient.newCall(new Request.Builder().url(info.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new FileDownloadStatusFailReason(info.url, "HTTP " + response.code(),
                        FileDownloadStatusFailReason.TYPE_UNKNOWN, null);
            }
            info.fileSize = response.body().contentLength();
            info.downloadedSize = 0;
            change(info, PREPARED, 0, 0, null);
            long begin = System.currentTimeMillis();
            long last = -500;
            byte[] buffer = new byte[8192];
            int n;
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(info.getFilePath())) {
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    info.downloadedSize += n;
                    long time = System.currentTimeMillis() - begin;
                    if (time - last >= 500) {
                        last = time;
                        float speed = info.downloadedSize / 1024f / (Math.max(time, 1) / 1000f);
                        long remaining = info.fileSize > 0 ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                        change(info, DOWNLOADING, speed, remaining, null);
                    }
                }
            }
            info.fileSize = info.downloadedSize;
            change(info, COMPLETED, 0, 0, null);
        } catch (FileDownloadStatusFailReason e) {
            change(info, ERROR, 0, 0, e);
        } catch (SocketTimeoutException e) {
            change(info, ERROR, 0, 0, new FileDownloadStatusFailReason(info.url, e.getMessage(),
                    FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT, e));
        } catch (IOException e) {
            String type = String.valueOf(e.getMessage()).contains("No space")
                    ? FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL : FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
            change(info, ERROR, 0, 0, new FileDownloadStatusFailReason(info.url, e.getMessage(), type, e));
        }
    }

    /** Stores the row of the url, then tells the listeners on the main thread. */
    private static void change(final DownloadFileInfo info, final int status, final float speed, final long remaining,
                               final FileDownloadStatusFailReason failReason) {
        ContentValues values = new ContentValues();
        values.put("url", info.url);
        values.put("file_name", info.fileName);
        values.put("file_dir", info.fileDir);
        values.put("file_size", info.fileSize);
        values.put("downloaded_size", info.downloadedSize);
        values.put("status", status);
        sDbHelper.getWritableDatabase().insertWithOnConflict("tb_download_file", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sListeners) {
                    switch (status) {
                        case WAITING:
                            listener.onFileDownloadStatusWaiting(info);
                            break;
                        case PREPARING:
                            listener.onFileDownloadStatusPreparing(info);
                            break;
                        case PREPARED:
                            listener.onFileDownloadStatusPrepared(info);
                            break;
                        case DOWNLOADING:
                            listener.onFileDownloadStatusDownloading(info, speed, remaining);
                            break;
                        case COMPLETED:
                            listener.onFileDownloadStatusCompleted(info);
                            break;
                        default:
                            listener.onFileDownloadStatusFailed(info.url, info, failReason);
                    }
                }
            }
        });
    }
}
