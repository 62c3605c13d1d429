package com.talneren.colorfulfund;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talneren.colorfulfund.activity.ZRActivityMain;
import com.talneren.colorfulfund.activity.ZRActivityWelcome;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.ui.ZRItemTextInput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user would under Robolectric: follows the activities it starts and lets time pass. */
public class AppHarness {
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Starts the backend and the app from ZRActivityWelcome (guide pages seen), auto-logging in as phone
     *  (password abc123) unless it is null, up to the main screen; switches to tab unless it is negative. */
    public ZRActivityMain start(String phone, int tab) throws IOException {
        Backend.start();
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceUtil.putString(ctx, "current_version", AppInfo.getVersionCode(), false);
        PreferenceUtil.putBoolean(ctx, "autologin", phone != null);
        if (phone != null) {
            PreferenceUtil.putString(ctx, "phone", phone);
            PreferenceUtil.putString(ctx, "password", "abc123");
        }
        launch(ZRActivityWelcome.class, new Intent());
        ZRActivityMain main = (ZRActivityMain) run(8000);
        if (tab >= 0) {
            tap(main.tabWidget.getChildAt(tab));
            run(1500);
        }
        return main;
    }

    public Activity click(Activity a, int id, long ms) {
        return click(a.findViewById(id), ms);
    }

    public Activity click(View v, long ms) {
        tap(v);
        return run(ms);
    }

    /** Taps v as a user can: only a view that is shown and enabled; else the test fails naming it. */
    public static void tap(View v) {
        usable(v);
        v.performClick();
    }

    private static void usable(View v) {
        if (!v.isShown() || !v.isEnabled()) {
            String id = v.getId() == View.NO_ID ? "no id" : v.getResources().getResourceName(v.getId());
            throw new AssertionError((v.isShown() ? "disabled" : "not shown") + ": " + id + " " + v);
        }
    }

    /** Types s into the field as a user can: only a field that is shown and enabled. */
    public static void type(Activity a, int id, String s) {
        View v = a.findViewById(id);
        usable(v);
        if (v instanceof ZRItemTextInput) ((ZRItemTextInput) v).setValue(s);
        else ((EditText) v).setText(s);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The view of the list's row at position: the one on screen if the list shows it, else a new one. */
    public static View row(Activity a, int list, int position) {
        ListView lv = (ListView) a.findViewById(list);
        View shown = lv.getChildAt(position - lv.getFirstVisiblePosition());
        return shown != null ? shown : lv.getAdapter().getView(position, null, lv);
    }

    public Activity item(Activity a, int list, int position) {
        tapItem((ListView) a.findViewById(list), position);
        return run(1500);
    }

    /** Taps the item at position of a list or grid as a user can: only a row that the list shows. */
    public static void tapItem(AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || !row.isShown()) throw new AssertionError("row " + position + " not shown: " + list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the positive button of the newest alert dialog. */
    public Activity confirm(long ms) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return run(ms);
    }

    /** Types the trade password into the PasswordDialog that the screen shows. */
    public Activity password(Activity a, String pwd) {
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("PassWordFragment");
        EditText input = (EditText) d.getDialog().findViewById(R.id.passwordInputView);
        usable(input);
        input.setText(pwd);
        return run(2000);
    }

    /** Hands the result of a finished child screen to the screen that started it, as the system does. */
    public Activity result(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return run(1500);
    }

    /** Closes every screen opened, newest first (those already gone are skipped), and forgets the login. */
    public void closeAll() {
        ZRDataEngine.getInstance().setPersonalInfo(null);
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    public Activity top() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i).get();
            if (!a.isFinishing()) return a;
        }
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** Lets the app run for up to ms of its clock (network answers arrive on real threads), following started screens. */
    @SuppressWarnings("unchecked")
    public Activity run(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            awaitNetwork();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("started a screen that isn't built: " + next, e);
                }
            }
        }
        return top();
    }

    /** Lets real time pass too (the app's click guards read the wall clock), then waits (a few seconds at most)
     *  until the app's HTTP client has no call in flight, so answers are in before the clock moves on. */
    private static void awaitNetwork() {
        try {
            java.lang.reflect.Field f = com.talneren.colorfulfund.network.RetrofitProvider.class.getDeclaredField("client");
            f.setAccessible(true);
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) f.get(null)).dispatcher();
            Thread.sleep(20);
            for (int i = 0; i < 500 && d.runningCallsCount() + d.queuedCallsCount() > 0; i++) Thread.sleep(10);
            Thread.sleep(5);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void screenshot(Activity a, File file) throws IOException {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
