// Stand-in for GalleryPick's picker screen (not served): asks the system's image picker and hands the files' paths to the callback.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPickActivity extends Activity {

    private GalleryConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = GalleryPick.getInstance().getGalleryConfig();
        if (savedInstanceState != null) {
            return;
        }
        // The system's image picker takes the place of the library's own image grid and camera
        // screen.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultiSelect());
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            config.getIHandlerCallBack().onError();
            config.getIHandlerCallBack().onFinish();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                // Picks past maxSize are dropped in this stub, since the system picker puts no cap
                // on the count as the library's grid does.
                if (paths.size() < config.getMaxSize()) {
                    paths.add(path(uri));
                }
            }
            if (paths.isEmpty()) {
                callBack.onCancel();
            } else {
                callBack.onSuccess(paths);
            }
        } catch (IOException e) {
            callBack.onError();
        }
        callBack.onFinish();
        finish();
    }

    /** A file Uri's own path, else a copy of the content in the cache folder. */
    private String path(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A content Uri is copied into the cache folder, so the caller gets a path to that copy
        // rather than to the image's own file as the library hands on.
        File file = File.createTempFile("pick", ".jpg", getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
