/*
 * Collects a six-digit password or SMS code in a bottom dialog using an in-app number keyboard
 * instead of the system one. Key presses build a list of digits, and each change rewrites the full
 * string into PasswordInputView. That view reports changes and completion to OnPasswordListener. A
 * placeholder view, sized to the keyboard, takes the keyboard's place when it hides, so the dialog
 * keeps its height. setCallback and setListener should be called before showing, since onShown
 * fires while the views are being built. SMS mode depends on a boolean "show" argument.
 */
package com.talneren.colorfulfund.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.ui.PasswordInputView;
import com.talneren.colorfulfund.ui.ResendCountDownTimer;
import com.talneren.colorfulfund.widget.NumberKeyboardView;

import java.util.ArrayList;
import java.util.List;

public class PasswordDialog extends BaseBottomDialog {

    private PasswordInputView passwordInput;
    private Button sendCodeButton;
    /**
     * The builder is reused and rebuilt from passwordList on every key press.
     */
    private StringBuilder passwordBuilder;
    /**
     * Holds one entry per digit key pressed, at most six.
     */
    private List<String> passwordList;
    private NumberKeyboardView keyboard;
    private OnPasswordListener listener;
    private boolean smsMode;//是否弹框验证短信验证码
    private DialogCallback callback;
    private TextView infoText;
    /**
     * A placeholder that fills the keyboard's space while the keyboard is hidden.
     */
    private View replaceView;

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets no arguments, so SMS mode stays off unless the caller adds a "show" argument.
     */
    public static PasswordDialog newInstance() {
        return new PasswordDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_password;
    }

    @Override
    public void setupViews(View rootView) {
        // bindViews runs first because the later steps use the fields it sets.
        bindViews(rootView);
        setupSmsMode();
        setupListeners();
        // Runs inside onCreateView, so the callback gets the dialog before its window attributes
        // are set in onStart.
        notifyShown();
    }

    private void notifyShown() {
        Dialog dialog = getDialog();
        if (callback != null) {
            callback.onShown(dialog);
        }
        Logger.error("dialog =" + dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss2();
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel2();
        }
    }

    private void setupSmsMode() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key reads as false, which keeps the plain password mode.
            smsMode = args.getBoolean("show");
            if (smsMode) {
                passwordInput.setTextMode(1);
                sendCodeButton.setVisibility(View.VISIBLE);
                infoText.setText("请输入接收到的6位短信验证码");
                passwordInput.setTextHint("短信验证码");
                final ResendCountDownTimer timer = new ResendCountDownTimer();
                timer.bind(getActivity(), sendCodeButton);
                timer.setDisabledBackground(getResources().getDrawable(R.drawable.btn_countdown_disable));
                // The countdown starts as soon as the dialog opens, so resending waits until it
                // finishes.
                timer.start();
                timer.setOnFinishListener(new ResendCountDownTimer.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        // When the countdown finishes, the dialog is made cancelable.
                        PasswordDialog.this.setCancelable(true);
                    }
                });
                sendCodeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timer.start();
                        // Restarts the countdown and posts true under tag 3 on RxBus. The resend
                        // itself is left to whatever subscribes to that tag.
                        RxBus.getInstance().postTagged(3, true);
                    }
                });
            }
        }
    }

    private void bindViews(View view) {
        passwordInput = (PasswordInputView) view.findViewById(R.id.passwordInputView);
        sendCodeButton = (Button) view.findViewById(R.id.btn_send_verifycode);
        infoText = (TextView) view.findViewById(R.id.tv_info);
        replaceView = view.findViewById(R.id.repalce_view);
        // 设置不调用系统键盘
        passwordInput.setInputType(InputType.TYPE_NULL);
        // The input stays focusable even though it has no system input type, so it can still hold
        // focus and take clicks.
        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        keyboard = (NumberKeyboardView) view.findViewById(R.id.view_keyboard);
    }

    private void setupListeners() {
        passwordInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        passwordInput.setOnPasswordChangedListener(new PasswordInputView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String password) {
                if (listener != null) {
                    listener.onPasswordChanged(password);
                }
            }

            @Override
            public void onInputFinish(String password) {
                // The keyboard hides on completion only when a listener is set, and the completed
                // value is passed to that listener.
                if (listener != null) {
                    hideKeyboard(); // 隐藏掉键盘
                    listener.onPasswordComplete(password);
                }
            }
        });
        // keyboard
        passwordBuilder = new StringBuilder();
        passwordList = new ArrayList<String>();
        keyboard.setIOnKeyboardListener(new NumberKeyboardView.OnKeyboardListener() {

            @Override
            public void onInput(String number) {
                // A seventh digit is ignored, so the text never grows past six characters.
                if (passwordList.size() >= 6) {
                    return;
                }
                // The string is rebuilt from the list each time. For example, [1, 2] plus 3 gives
                // "123".
                passwordBuilder.setLength(0);
                passwordList.add(number);
                for (int i = 0; i < passwordList.size(); i++) {
                    passwordBuilder.append(passwordList.get(i));
                }
                passwordInput.setText(passwordBuilder.toString());
            }

            @Override
            public void onDelete() {
                // Deleting from an empty list returns without touching the input. Otherwise the
                // last digit is dropped, so "123" becomes "12".
                passwordBuilder.setLength(0);
                if (passwordList.size() == 0) {
                    return;
                }
                passwordList.remove(passwordList.size() - 1);
                for (int i = 0; i < passwordList.size(); i++) {
                    passwordBuilder.append(passwordList.get(i));
                }
                passwordInput.setText(passwordBuilder.toString());
            }
        });

        // The height is read in a posted runnable because the keyboard has not been measured yet
        // during setup and would report 0.
        keyboard.post(new Runnable() {
            @Override
            public void run() {
                int height = keyboard.getHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) replaceView.getLayoutParams();
                // Matching the placeholder to the keyboard height keeps the dialog the same height
                // when the two swap visibility.
                params.height = height;
                replaceView.setLayoutParams(params);
            }
        });
    }

    /**
     * Shows the keyboard and hides the placeholder. It does nothing if the keyboard is already
     * visible.
     */
    public void showKeyboard() {
        int visibility = keyboard.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboard.setVisibility(View.VISIBLE);
            replaceView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard and shows the placeholder in its place.
     */
    public void hideKeyboard() {
        int visibility = keyboard.getVisibility();
        if (visibility == View.VISIBLE) {
            keyboard.setVisibility(View.GONE);
            replaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onShown fires from setupViews, and onCancel2 and onDismiss2 fire after the fragment's own
     * cancel and dismiss handling.
     */
    public interface DialogCallback {
        void onShown(Dialog dialog); // 视图创建时回调

        void onDismiss2();

        void onCancel2();
    }

    public void setListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordListener {
        void onPasswordChanged(String password);

        void onPasswordComplete(String password);
    }
}
