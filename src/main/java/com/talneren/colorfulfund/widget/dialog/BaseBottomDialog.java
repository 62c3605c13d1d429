/*
 * Base DialogFragment for dialogs pinned to the bottom of the screen. Subclasses supply a layout
 * id and wire their views in setupViews. The base sets a no-title style in onCreate and inflates
 * the layout in onCreateView. In onStart it sets full width, a bottom gravity, a dim level and a
 * height from overridable hooks. show adds the fragment under getFragmentTag.
 */
package com.talneren.colorfulfund.widget.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talneren.colorfulfund.R;

public abstract class BaseBottomDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is created.
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.BottomDialog;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, and the fragment attaches the
        // returned view only after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        // The view is not attached here because DialogFragment places the returned view in the
        // dialog itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A positive value is a pixel height. The default of -1, or 0, falls back to wrap content,
        // so the dialog sizes to its layout.
        if (getContentHeight() > 0) {
            params.height = getContentHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setupViews(View rootView);

    /**
     * Subclasses override this with a fixed pixel height.
     */
    public int getContentHeight() {
        return -1;
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * All subclasses share this tag unless they override it.
     */
    public String getFragmentTag() {
        return "base_bottom_dialog";
    }

    public void show(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(BaseBottomDialog.this, getFragmentTag());
        // Allows the commit even after the host has saved its state, at the cost of losing the add
        // if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
