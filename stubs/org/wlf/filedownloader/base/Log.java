// Stand-in for FileDownloader's logger (library not served): forwards to android.util.Log.
package org.wlf.filedownloader.base;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
