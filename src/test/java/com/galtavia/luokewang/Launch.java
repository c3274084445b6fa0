/*
 * Runs the app interactively under Robolectric. main runs this class through JUnit and exits with
 * 0 or 1. start opens MainActivity, prints the screen, then reads commands from the
 * launch.commands property (';' turned into line breaks) or else from standard input. Each line is
 * split into at most three words and handed to run, which maps the command word onto an AppDriver
 * action; the screen is printed again after each one. Errors are printed with "!!" and the loop
 * goes on, while quit or the end of input stops it.
 */
package com.galtavia.luokewang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The start: runs the app (MyApplication, MainActivity) under Robolectric against stubs/server and
 * prints what the screen shows. Commands (from -Dlaunch.commands, separated by ';', else one a line
 * from standard input): show | click ID | tap TEXT | type ID TEXT | search ID | item ID POS | back | dialog ok|cancel
 * | js NAME METHOD ARGS... | wait MS | sms PHONE | login PHONE PWD | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        // The exit code is 0 only if the run passed, so a calling script can test it.
        System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("stubs/server on port " + AppDriver.server().port());
        app.start(MainActivity.class);
        // The pause before the first print gives the start screen time to fill.
        app.pause(1500);
        System.out.println(app.show());
        String commands = System.getProperty("launch.commands");
        BufferedReader in = commands != null ? new BufferedReader(new java.io.StringReader(
                commands.replace(';', '\n'))) : new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // A limit of three parts keeps the rest of the line whole in w[2]. For example, "type
            // search_et hello world" gives [type, search_et, hello world].
            String[] w = line.trim().split("\\s+", 3);
            // A blank line gives an empty first word and is skipped.
            if (w[0].isEmpty()) {
                continue;
            }
            try {
                // show only reprints. Every other command runs first, then waits 800 before the
                // print.
                if (!"show".equals(w[0])) {
                    // run returns false only for quit, which ends the test method.
                    if (!run(app, w)) {
                        return;
                    }
                    app.pause(800);
                }
                System.out.println(app.show());
            } catch (Throwable e) {
                System.out.println("!! " + e);
            }
        }
    }

    private static boolean run(AppDriver app, String[] w) throws Exception {
        switch (w[0]) {
            case "quit":
                return false;
            case "click":
                app.click(w[1]);
                break;
            case "tap":
                // Words one and two are joined with a single space, so text containing spaces
                // reaches tap as one string.
                app.tap(w.length > 2 ? w[1] + " " + w[2] : w[1]);
                break;
            case "type":
                app.type(w[1], w.length > 2 ? w[2] : "");
                break;
            case "search":
                // Sends the search editor action to the view, as the keyboard's search key would.
                app.<TextView>view(w[1]).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "item":
                app.item(w[1], Integer.parseInt(w[2]));
                break;
            case "back":
                app.back();
                break;
            case "dialog":
                // Support and framework AlertDialog are separate classes with the same getButton,
                // hence the two branches; "ok" picks the positive button, anything else the
                // negative one.
                Dialog dialog = ShadowDialog.getLatestDialog();
                int which = "ok".equals(w[1]) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                if (dialog instanceof AlertDialog) {
                    ((AlertDialog) dialog).getButton(which).performClick();
                } else {
                    ((android.app.AlertDialog) dialog).getButton(which).performClick();
                }
                break;
            case "js":
                // w[2] split on whitespace gives the method name followed by its arguments; with
                // no w[2], an empty array is passed and js throws, which the loop prints.
                js(app, w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]);
                break;
            case "wait":
                app.pause(Long.parseLong(w[1]));
                break;
            case "sms":
                // Prints whatever the stub server reports as the last code for that phone.
                System.out.println("SMS code for " + w[1] + ": " + AppDriver.server().lastCode(w[1]));
                break;
            case "login":
                app.login(w[1], w[2]);
                break;
            // Unknown commands are echoed with "??" and the loop carries on.
            default:
                System.out.println("?? " + Arrays.toString(w));
        }
        return true;
    }

    /** Plays the page's part: calls a method of a JavaScript interface the top screen's WebView registered. */
    static void js(AppDriver app, String name, String[] methodAndArgs) throws Exception {
        // The bridge comes from the first shown WebView found depth-first under the top screen's
        // decor view.
        WebView webView = findWebView(app.top().getWindow().getDecorView());
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        String[] args = Arrays.copyOfRange(methodAndArgs, 1, methodAndArgs.length);
        // getMethods covers public and inherited methods; the first one matching both name and
        // argument count is used.
        for (Method method : bridge.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(methodAndArgs[0]) && types.length == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Only int parameters are parsed; every other parameter gets the raw string.
                    // For example, "js AndroidWebView showBack 1" passes 1 as an int if showBack
                    // takes one.
                    values[i] = types[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i];
                }
                method.invoke(bridge, values);
                app.settle();
                return;
            }
        }
        // Reached when no method matches both the name and the argument count.
        throw new IllegalArgumentException("no " + name + "." + methodAndArgs[0]);
    }

    static WebView findWebView(android.view.View view) {
        // Hidden WebViews are skipped, so the visible page is found; children are searched in
        // order and the first match wins.
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
