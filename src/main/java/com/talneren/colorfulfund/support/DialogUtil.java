/*
 * Static helpers that build the app's dialogs: a confirm-only risk notice, a plain message box,
 * and a bottom-anchored dialog returned unshown.
 */
package com.talneren.colorfulfund.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.callback.ActionCallback;

public final class DialogUtil {

    /**
     * 交易前的风险提示蒙层：the action runs only when the user confirms; cancelling runs nothing.
     */
    public static void showMaskDialog(Activity activity, final ActionCallback callback) {
        // The builder shows the dialog itself and the caller gets no handle to it; AlertDialog
        // dismisses itself when the button is pressed, and the callback runs on that press.
        new AlertDialog.Builder(activity)
                .setTitle("风险提示")
                .setMessage("基金投资有风险，过往业绩不代表未来表现，请谨慎选择。")
                .setPositiveButton("我知道了", (dialog, which) -> callback.onAction())
                .show();
    }

    public static void showBaseDialog(Activity activity, String title, String message) {
        // A null listener still closes the dialog when 确定 is tapped.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /** A dialog showing view full-width at the bottom of the screen, sliding in and out; not shown yet. */
    public static Dialog createBottomDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Gravity and layout are set on the window after setContentView and before the caller
        // shows the dialog.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.animationBottomTranslate);
        // The caller must call show(), and can attach listeners before doing so.
        return dialog;
    }
}
