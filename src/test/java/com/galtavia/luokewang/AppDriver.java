/*
 * Drives app activities under Robolectric as a small task stack. start pushes an activity; settle
 * runs the main looper, pushes the in-app activities the top one started, records outside
 * requests, and pops finishing ones while handing results down. Lookup and input helpers search
 * the visible windows front to back and settle after acting. The waiting helpers poll settle while
 * the app's okhttp calls run on their own threads. The stub server and the endpoint fields it sets
 * are static and shared by every driver in the JVM.
 */
package com.galtavia.luokewang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtavia.luokewang.network.UrlAddress;
import com.galtavia.luokewang.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/**
 * Runs the app as Android would under Robolectric, against stubs/server: starts activities the app asks
 * for, delivers results, pops finished ones, and finds, clicks and fills views by id name.
 * The launcher and the tests share it.
 */
public class AppDriver {
    private static StubServer server;

    /** Activities outside the app that it asked for (the system's image picker, the camera, ...). */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Kept parallel to requests: entry i of requests is the request that started activity i, or
     * null when start pushed it directly.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<IntentForResult> requests = new ArrayList<>();

    /** Starts stubs/server once (port from -Dstub.port, else a free one) and points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 0));
        }
        // Set on every call, not only the first. The UrlAddress hosts and the JVM proxy settings,
        // which HTTP clients honouring them apply to any host, all lead to the stub.
        String base = "http://127.0.0.1:" + server.port();
        UrlAddress.HOST = base + "/API";
        UrlAddress.PICHOST = base;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public AppDriver() {
        server();
        // Answers to calls an earlier test left in flight would run against its closed screens: drop them.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Polls with no time limit until the shared client has no call running or queued.
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Drops the callbacks those calls posted to the main looper so they never run in this
        // test.
        shadowOf(Looper.getMainLooper().getQueue()).reset();
    }

    /** Logs in through the server's LOGIN and keeps the session in "sp", as LoginActivity does. */
    public AppDriver login(String phone, String pwd) throws Exception {
        Request request = new Request.Builder().url(UrlAddress.HOST + UrlAddress.LOGIN)
                .post(new FormBody.Builder().add("user_tel", phone).add("user_pwd", pwd).build()).build();
        // Uses a separate synchronous client, so the login needs no looper; a reply without data
        // fails with a NullPointerException.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        SPUtil sp = new SPUtil(RuntimeEnvironment.getApplication(), "sp");
        sp.putString("token", data.get("user_token").getAsString());
        sp.putString("user_id", data.get("user_id").getAsString());
        return this;
    }

    public AppDriver login() throws Exception {
        return login("13800138000", "123456");
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (!stack.isEmpty()) {
            // The previous top goes through pause and stop, as when a new activity covers it.
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        // A placeholder keeps requests as long as stack; settle overwrites it for the activities
        // it starts.
        requests.add(null);
        return controller.get();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T> T top(Class<T> cls) {
        return (T) top();
    }

    /** Runs what the main looper holds, starts what the app asked to start, pops what finished. */
    @SuppressWarnings("unchecked")
    public AppDriver settle() {
        for (int round = 0; round < 20; round++) {
            // Runs everything due on the main looper before looking at started or finishing
            // activities.
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            IntentForResult next;
            // start makes each started activity the top, so this loop then drains the new top as
            // well, following chains of starts in one round.
            while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                changed = true;
                String name = next.intent.getComponent() == null ? null
                        : next.intent.getComponent().getClassName();
                // Intents without a component, such as the camera or the image picker, and classes
                // from other packages are only recorded in outside.
                if (name == null || !name.startsWith("com.galtavia.luokewang")) {
                    outside.add(next.intent);
                    continue;
                }
                try {
                    start((Class<? extends Activity>) Class.forName(name), next.intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                requests.set(requests.size() - 1, next);
            }
            // Walks from the top down so that removals don't shift the indexes still to visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (!activity.isFinishing()) {
                    continue;
                }
                changed = true;
                ActivityController<? extends Activity> controller = stack.remove(i);
                IntentForResult request = requests.remove(i);
                controller.pause().stop().destroy();
                // Only when the removed entry was the top does the activity below receive a result
                // and resume; an activity finishing beneath the top is just destroyed.
                if (i > 0 && i == stack.size()) {
                    ActivityController<? extends Activity> below = stack.get(i - 1);
                    // Activity.startActivity passes request code -1, so only
                    // startActivityForResult requests get a result. For example, A starts B with
                    // code 5 and B finishes with RESULT_OK: A's onActivityResult gets 5, RESULT_OK
                    // and B's result intent, and then A starts and resumes.
                    if (request != null && request.requestCode >= 0) {
                        shadowOf(below.get()).receiveResult(request.intent,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    below.start().resume();
                }
            }
            // A round with nothing started or popped ends settling; after 20 busy rounds it
            // returns anyway.
            if (!changed) {
                return this;
            }
        }
        return this;
    }

    /** Settles until the condition holds (network answers arrive on okhttp's threads), for 30 s at most. */
    public AppDriver until(Callable<Boolean> condition) throws Exception {
        // Sleeping between rounds gives okhttp's threads time to deliver; on timeout the error
        // carries the screen dump.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            settle();
            if (condition.call()) {
                return this;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; screen:\n" + show());
            }
            Thread.sleep(20);
        }
    }

    /** Settles for a while, for answers that show no change one could wait for. */
    public AppDriver pause(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        return settle();
    }

    /** The shown view with that id name, in the front window first. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        Context context = RuntimeEnvironment.getApplication();
        // App ids are tried in every window before framework ids. getIdentifier gives 0 for an
        // unknown name, and 0 matches nothing.
        for (String pkg : new String[]{context.getPackageName(), "android"}) {
            int id = context.getResources().getIdentifier(idName, "id", pkg);
            for (View root : windows()) {
                View found = id == 0 ? null : find(root, id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        throw new AssertionError("no shown view " + idName + " on\n" + show());
    }

    /** The windows a person sees, front first: a showing pop-up, a showing dialog, the top activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // Only the latest pop-up and the latest dialog are checked, and each one only while it is
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView().getRootView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private static View find(View view, int id) {
        // A hidden view hides its whole subtree, and the first match in depth-first order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public AppDriver click(String idName) {
        view(idName).performClick();
        return settle();
    }

    /** Clicks the shown TextView with that text (tabs and rows that have no id). */
    public AppDriver tap(String text) {
        boolean tapped = false;
        for (View root : windows()) {
            // Once a view is tapped, the short-circuit skips later windows, so at most one view is
            // clicked.
            tapped = tapped || tap(root, text);
        }
        if (!tapped) {
            throw new AssertionError("no shown \"" + text + "\" on\n" + show());
        }
        return settle();
    }

    private static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        // Matches the whole text exactly; buttons and edit texts count, since they are TextViews.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public AppDriver type(String idName, String text) {
        this.<EditText>view(idName).setText(text);
        return settle();
    }

    /** Taps row `position` of a ListView, GridView or (header-wrapped) RecyclerView. */
    public AppDriver item(String idName, int position) {
        // Positions are adapter positions, so in an XRecyclerView user row p is position p + 1.
        View list = view(idName);
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            // A fresh row view from the adapter is passed, so the item listener fires without the
            // list laying out its rows.
            adapterView.performItemClick(adapterView.getAdapter().getView(position, null, adapterView),
                    position, adapterView.getItemIdAtPosition(position));
        } else {
            RecyclerView recyclerView = (RecyclerView) list;
            // Measured and laid out at 1080 by 10000 px so that rows further down get holders; a
            // position with no holder throws a NullPointerException.
            recyclerView.measure(0, 0);
            recyclerView.layout(0, 0, 1080, 10000);
            recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        return settle();
    }

    /** Settles until the app's HTTP client has answered every call it made. */
    public AppDriver idle() throws Exception {
        final Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        return until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when the shared client has no call running or queued; the trailing settle
                // runs what the last replies posted.
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        }).settle();
    }

    /** Back, once the screen's answers are in, as a person presses it on a loaded screen. */
    public AppDriver back() throws Exception {
        // Waits for pending calls first so the back press reaches a loaded screen.
        idle();
        // Sends down then up, as a real key press does; the activity's default key handling acts
        // on the up event.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    public String text(String idName) {
        return this.<TextView>view(idName).getText().toString();
    }

    public static String toast() {
        // The latest toast of the whole run, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the screen shows: the top activity, a showing dialog, and each shown view's class, id and text. */
    public String show() {
        StringBuilder out = new StringBuilder("== ").append(top().getClass().getName()).append('\n');
        for (View root : windows()) {
            dump(root, 1, out);
        }
        if (toast() != null) {
            out.append("-- last toast: ").append(toast()).append('\n');
        }
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = "";
        // Only positive ids are named; an id without a resource entry name makes
        // getResourceEntryName throw, and then no id is printed.
        if (view.getId() > 0) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof WebView) {
            text = " url=" + shadowOf((WebView) view).getLastLoadedUrl();
        }
        // Layout containers with neither an id nor a text are left out, but their children still
        // print one indent deeper.
        if (!(view instanceof ViewGroup) || !id.isEmpty() || !text.isEmpty()) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
