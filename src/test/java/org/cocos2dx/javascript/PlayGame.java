/*
 * Launches AppActivity under Robolectric, prints getPackageInfo and replays the calls file one
 * line at a time. A line is @switchAccount; or @dialog followed by positive, with any other word
 * meaning the negative button; or a flag for AppManager.jsCallMethod with an optional argument
 * after the first space. After each line it idles the main looper, then prints the new events and
 * whatever the line changed in the SDK, the clipboard, the dialogs or the activity.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start: the app under Robolectric, playing the JS game from the calls file -Dcalls.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
    /**
     * Matches the line the bridge logs for each event: a word-character name, then a base64
     * payload in single quotes. The whole message must match, so other log lines are skipped.
     */
    private static final Pattern EVENT = Pattern.compile("cc\\.onAppEvent\\('(\\w+)', '([^']*)', 'base64'\\)");

    /** Every event that the JS side got so far: its name, a space and its decoded JSON. */
    static List<String> events() {
        List<String> events = new ArrayList<>();
        // Rebuilt from the whole log on every call, so the list only grows and callers keep their
        // own read position.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            Matcher m = EVENT.matcher(item.msg);
            if (m.matches()) {
                // A line naming pay whose payload decodes to {"result":"Success"} becomes the
                // entry pay {"result":"Success"}.
                events.add(m.group(1) + " " + new String(Base64.getDecoder().decode(m.group(2)), UTF_8));
            }
        }
        return events;
    }

    @Test
    public void play() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("getPackageInfo " + AppManager.getPackageInfo());
        int seen = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            String[] call = line.split(" ", 2);
            // Cleared before each line, so the role info and order printed below are only those
            // this line sent.
            User.getInstance().roleInfo = null;
            Payment.getInstance().order = null;
            if (call[0].equals("@switchAccount")) {
                User.getInstance().switchAccount();
            } else if (call[0].equals("@dialog")) {
                ShadowAlertDialog.getLatestAlertDialog()
                        .getButton(call[1].equals("positive") ? BUTTON_POSITIVE : BUTTON_NEGATIVE).performClick();
            } else {
                // copyToClipBoard invite 42 passes the flag copyToClipBoard with the argument
                // "invite 42", while a bare initSdk passes null.
                AppManager.jsCallMethod(call[0], call.length > 1 ? call[1] : null);
            }
            shadowOf(Looper.getMainLooper()).idle();
            List<String> events = events();
            for (; seen < events.size(); seen++) {
                System.out.println("  cc.onAppEvent " + events.get(seen));
            }
            if (User.getInstance().roleInfo != null) {
                System.out.println("  SDK got role info " + User.getInstance().roleInfo.fields
                        + ", isCreate " + User.getInstance().isCreate);
            }
            if (Payment.getInstance().order != null) {
                System.out.println("  SDK got order " + Payment.getInstance().order.fields
                        + ", role " + Payment.getInstance().roleInfo.fields);
            }
            if (call[0].equals("copyToClipBoard")) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                System.out.println("  clipboard: " + cm.getPrimaryClip().getItemAt(0).getText());
            }
            // Checked after every line, so a dialog opened by exitApp is printed after each line
            // until an @dialog line closes it.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            }
            if (activity.isFinishing()) {
                System.out.println("  activity finished");
            }
        }
    }
}
