package com.talneren.colorfulfund.base;

/*package*/ final class ShareCallbackAction implements rx.functions.Action1 {

    /**
     * The activity that receives the Weibo share callback on each call.
     */
    private final ZRActivityBase base;

    public static rx.functions.Action1 create(ZRActivityBase base) {
        return new ShareCallbackAction(base);
    }

    private ShareCallbackAction(ZRActivityBase base) {
        this.base = base;
    }

    @Override
    public void call(Object shareInfo) {
        // The value must be a com.sina.weibo.sdk.share.WbShareCallback, or the cast throws ClassCastException.
        base.setWeiboAuthCallback((com.sina.weibo.sdk.share.WbShareCallback) shareInfo);
    }
}
