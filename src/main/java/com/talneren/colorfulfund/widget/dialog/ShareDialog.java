/*
 * A bottom dialog with four share buttons and a cancel button. Each share button passes the stored
 * shareUrl and a fixed key naming its channel to OnShareListener. Every click, including cancel,
 * dismisses the dialog. With no listener set, a click only dismisses it. setShareUrl and
 * setShareListener should be called before the user taps.
 */
package com.talneren.colorfulfund.widget.dialog;

import android.view.View;

import com.talneren.colorfulfund.R;

public class ShareDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Passed to the listener unchanged, and null if never set.
     */
    private String shareUrl;
    private OnShareListener shareListener;

    @Override
    public int getLayoutId() {
        return R.layout.view_share_container;
    }

    @Override
    public void setupViews(View rootView) {
        // All five buttons share this dialog as their click handler, and onClick branches on the
        // view id.
        rootView.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_share_pengyouquan).setOnClickListener(this);
        rootView.findViewById(R.id.btn_share_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.btn_share_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.btn_share_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel calls no listener and goes straight to the dismiss below.
            case R.id.btn_share_cancel:
                break;
            case R.id.btn_share_pengyouquan:
                if (shareListener != null) {
                    // The second argument is a fixed key for the chosen channel, one distinct
                    // string per button.
                    shareListener.onShare(shareUrl, "inviteUserForShareUrlToFriend");
                }
                break;
            case R.id.btn_share_weixin:
                if (shareListener != null) {
                    shareListener.onShare(shareUrl, "inviteUserForShareUrlToWeChat");
                }
                break;
            case R.id.btn_share_weibo:
                if (shareListener != null) {
                    shareListener.onShare(shareUrl, "inviteUserForShareUrlToSina");
                }
                break;
            case R.id.btn_share_qq:
                if (shareListener != null) {
                    shareListener.onShare(shareUrl, "inviteUserForShareUrlToQQ");
                }
                break;
        }
        // Runs for every clicked id, so the dialog always closes after a share is handed off.
        dismiss();
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * The listener receives the URL and the channel key, and the actual sharing is left to it.
     */
    public interface OnShareListener {
        void onShare(String shareUrl, String content);
    }
}
