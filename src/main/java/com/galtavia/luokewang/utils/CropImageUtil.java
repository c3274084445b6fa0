/*
 * Starts the camera, the system image picker or the crop activity for a result, and turns each OK
 * result into a file path in the app's cache dir that it hands to a listener. The host activity
 * calls a start method and then forwards its own onActivityResult here with the same arguments;
 * the request code decides which callback runs. The one shared instance carries the crop path from
 * cropPicture to the crop result.
 */
package com.galtavia.luokewang.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Takes a photo or picks one from the album, then crops it; the files live in the cache dir. */
public class CropImageUtil {

    /**
     * Must match a FileProvider authority declared for the app; getUriForFile throws
     * IllegalArgumentException when none matches or when the file lies outside the provider's
     * configured paths.
     */
    private static final String AUTHORITY = "com.galtavia.luokewang.fileprovider";
    private static final int TAKE_PHOTO = 3001;
    private static final int SELECT_PICTURE = 3002;
    private static final int CROP_PICTURE = 3003;
    private static CropImageUtil instance;
    /**
     * Set by cropPicture and read when the crop result arrives; a second cropPicture call before
     * that result replaces it.
     */
    private String mCropPath;

    public static CropImageUtil getInstance() {
        if (instance == null) instance = new CropImageUtil();
        return instance;
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }

    public void takePhoto(Activity activity) {
        // Without the camera permission this only asks for it, under the TAKE_PHOTO code, and
        // returns; the caller has to call takePhoto again once it is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to cache/photo.jpg through a content URI, so each photo
        // overwrites the last.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri(activity, photoFile(activity)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, SELECT_PICTURE);
    }

    public void cropPicture(Activity activity, String path) {
        // A millisecond timestamp names the output, so successive crops never share a file.
        mCropPath = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg").getPath();
        Uri out = uri(activity, new File(mCropPath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // Putting the output URI in the ClipData extends the read and write grants to it, not only
        // to the source data URI.
        intent.setClipData(ClipData.newRawUri(null, out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CROP_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case TAKE_PHOTO:
                listener.takePhotoFinish(photoFile(activity).getPath());
                break;
            case SELECT_PICTURE:
                // The picked content is copied into cache/album.jpg in 8 KB chunks so the listener
                // gets a plain file path; each pick overwrites that file.
                File file = new File(activity.getCacheDir(), "album.jpg");
                try {
                    InputStream in = activity.getContentResolver().openInputStream(data.getData());
                    OutputStream os = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
                    in.close();
                    os.close();
                } catch (IOException e) {
                    return;
                }
                listener.selectPictureFinish(file.getPath());
                break;
            case CROP_PICTURE:
                // The result intent is not read; the path comes from the matching cropPicture
                // call.
                listener.cropPictureFinish(mCropPath);
                break;
        }
    }

    private File photoFile(Activity activity) {
        return new File(activity.getCacheDir(), "photo.jpg");
    }

    private Uri uri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }
}
