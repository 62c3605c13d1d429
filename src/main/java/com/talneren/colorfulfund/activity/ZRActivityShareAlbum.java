/*
 * Shows the album page at extra "shareUrl", which TestNetApiActivity passes from the
 * createShareAlbum answer. A share dialog then sends the link on to one chosen platform. The
 * dialog reports the user's choice back through onShare as a key, and that key picks the
 * ShareManager method.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.share.ShareContent;
import com.talneren.colorfulfund.support.ShareManager;
import com.talneren.colorfulfund.widget.dialog.ShareDialog;

/**
 * 成长相册：显示生成的相册页面，可分享。extra shareUrl = 相册地址
 */
public class ZRActivityShareAlbum extends ZRActivityToolBar implements ShareDialog.OnShareListener {

    private String shareUrl;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_album;
    }

    @Override
    protected void initData() {
        setToolbarTitle("成长相册");
        shareUrl = getIntent().getStringExtra("shareUrl");
        addRightButton(0, "分享", ShareAlbumClickListener.create(this));
        // The WebView is kept in a field so onDestroy can destroy it.
        webView = addWebView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(shareUrl);
        subscribeShareInfo();
        subscribeWeibo();
    }

    void onShareClicked(View view) {
        // The dialog gets the album address and this screen as listener, so the chosen target
        // comes back to onShare.
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareUrl(shareUrl);
        shareDialog.setShareListener(this);
        shareDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onShare(String url, String content) {
        ShareContent shareContent = new ShareContent();
        shareContent.title = "成长相册";
        shareContent.summary = "记录孩子成长的每一刻";
        shareContent.targetUrl = url;
        // The keys map as follows: ToFriend to the WeChat timeline, ToWeChat to a WeChat chat,
        // Sina to Weibo, and QQ to QQ. Any other key shares nothing.
        switch (content) {
            case "inviteUserForShareUrlToFriend":
                ShareManager.getInstance().shareWeChatTimeline(shareContent);
                break;
            case "inviteUserForShareUrlToWeChat":
                ShareManager.getInstance().shareWeChatFriend(shareContent);
                break;
            case "inviteUserForShareUrlToSina":
                ShareManager.getInstance().shareWeibo(shareContent);
                break;
            case "inviteUserForShareUrlToQQ":
                ShareManager.getInstance().shareQQ(shareContent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the screen still holds it.
        webView.destroy();
        super.onDestroy();
    }
}
