// Stand-in for FileDownloader's DownloadFileInfo (library not served): the state of one download.
package org.wlf.filedownloader;

public class DownloadFileInfo {
    String url;
    String fileName;
    String fileDir;
    long fileSize;
    long downloadedSize;

    public String getFilePath() {
        return fileDir + "/" + fileName;
    }
}
