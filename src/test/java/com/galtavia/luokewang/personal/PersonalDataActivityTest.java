/*
 * Drives PersonalDataActivity through AppDriver. The first test logs in a new account and edits
 * nickname, mail and sex through the input and list dialogs. It checks each new value both on
 * screen and in the "sp" preferences, then takes a head photo through the camera and crop intents
 * and fetches the stored URL to compare bytes. The second test never calls login(): it takes the
 * album branch into crop, then checks the empty-name toast and the failure toast that leaves the
 * name at 未填写. answer() plays each outside app, writing PNG where asked and returning RESULT_OK.
 */
package com.galtavia.luokewang.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ListView;

import com.galtavia.luokewang.AppDriver;
import com.galtavia.luokewang.login.LoginActivityTest;
import com.galtavia.luokewang.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Nickname, e-mail and sex through UPDATEUSER; a camera photo cropped and uploaded as the head. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    /**
     * The bytes written as every photo, which the crop input and the uploaded file are then
     * compared against byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    /** Picks row `which` of the showing list dialog. */
    private static void choose(AppDriver app, int which) {
        // Takes the dialog Robolectric recorded last, so this must follow right after the click
        // that opened the list; any other dialog kind fails the cast.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is built fresh from the adapter with no
        // convert view; which is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        app.settle();
    }

    /** The cache file a FileProvider uri of the screen names (Robolectric can't open its descriptors). */
    private static File file(Activity screen, Uri uri) {
        // Only the uri's last segment is joined to the cache dir, so this finds files that lie
        // directly in it.
        return new File(screen.getCacheDir(), uri.getLastPathSegment());
    }

    /** Plays the outside app's part: writes the picture where the intent asked, reports RESULT_OK. */
    private static void answer(AppDriver app, Activity screen, Intent request, Intent result) throws Exception {
        // When the request names no output file, nothing is written, and the picture is only
        // whatever result carries.
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            Files.write(file(screen, out).toPath(), PNG);
        }
        // receiveResult matches the request the screen started for a result and delivers RESULT_OK
        // with result, which may be null as for camera and crop.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        app.settle();
    }

    /** FileProvider keeps its roots in a static cache, and each test here has new app directories. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws if FileProvider has no field of this name, so every test here
        // would then fail in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void updatesProfileAndUploadsCroppedPhoto() throws Exception {
        AppDriver app = new AppDriver().login(LoginActivityTest.newAccount("pw1234"), "pw1234");
        PersonalDataActivity screen = app.start(PersonalDataActivity.class);
        SPUtil sp = new SPUtil(screen, "sp");
        // The name is typed with a space on each side and expected back trimmed, on screen and in
        // sp.
        app.click("personalData_rl_nameColumn").type("inputdialog_et", " 新昵称 ").click("inputdialog_tv_confirm");
        app.until(() -> "修改成功".equals(AppDriver.toast()));
        assertEquals("新昵称", app.text("personalData_tv_name"));
        assertEquals("新昵称", sp.getString("user_nicheng", null));
        app.click("personalData_rl_mailboxColumn").type("inputdialog_et", "a@b.cn").click("inputdialog_tv_confirm");
        app.until(() -> "a@b.cn".equals(sp.getString("user_mail", null)));
        assertEquals("a@b.cn", app.text("personalData_tv_mailbox"));
        app.click("personalData_rl_sexColumn");
        // Row 1 of the sex list is expected to store and show 女.
        choose(app, 1);
        app.until(() -> "女".equals(sp.getString("user_sex", null)));
        assertEquals("女", app.text("personalData_tv_sex"));

        // Granted before the click, so the capture intent is the first thing the screen sends out.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.click("personalData_rl_headColumn");
        choose(app, 0);
        // outside holds the intents sent out of the app in order: index 0 here is the camera,
        // index 1 the crop.
        Intent camera = app.outside.get(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        answer(app, screen, camera, null);
        Intent crop = app.outside.get(1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input must hold exactly the bytes the camera step wrote, so the camera output
        // reaches crop unchanged.
        assertArrayEquals(PNG, Files.readAllBytes(file(screen, crop.getData()).toPath()));
        answer(app, screen, crop, null);
        // user_head filling in is the sign the crop result was uploaded.
        app.until(() -> !sp.getString("user_head", "").isEmpty());
        // The stored head is used as a URL; fetching it must give back PNG, so the cropped file
        // itself was uploaded.
        Request get = new Request.Builder().url(sp.getString("user_head", "")).build();
        assertArrayEquals(PNG, new OkHttpClient().newCall(get).execute().body().bytes());
    }

    @Test
    public void albumPictureGoesToCropEmptyNameAndNoSessionFail() throws Exception {
        // No login() here, so the later nickname save has no session.
        AppDriver app = new AppDriver();
        PersonalDataActivity screen = app.start(PersonalDataActivity.class);
        app.click("personalData_rl_headColumn");
        choose(app, 1);
        Intent album = app.outside.get(0);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The picked file lies in the files dir, not the cache, so finding its bytes at the crop
        // uri in the cache shows the screen copied it there.
        File picked = new File(screen.getFilesDir(), "picked.png");
        Files.write(picked.toPath(), PNG);
        answer(app, screen, album, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("com.android.camera.action.CROP", app.outside.get(1).getAction());
        assertArrayEquals(PNG, Files.readAllBytes(file(screen, app.outside.get(1).getData()).toPath()));

        // Only spaces trim to empty, so the toast is checked at once with no until.
        app.click("personalData_rl_nameColumn").type("inputdialog_et", "  ").click("inputdialog_tv_confirm");
        assertEquals("编辑为空", AppDriver.toast());
        app.click("personalData_rl_nameColumn").type("inputdialog_et", "某人").click("inputdialog_tv_confirm");
        app.until(() -> "修改失败".equals(AppDriver.toast()));
        // The failed save must leave the shown name at its unset text.
        assertEquals("未填写", app.text("personalData_tv_name"));
    }
}
