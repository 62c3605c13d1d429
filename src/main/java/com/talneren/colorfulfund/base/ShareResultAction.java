package com.talneren.colorfulfund.base;

/*package*/ final class ShareResultAction implements rx.functions.Action1 {

    /**
     * The activity whose handler is set on each call.
     */
    private final ZRActivityBase base;

    public static rx.functions.Action1 create(ZRActivityBase base) {
        return new ShareResultAction(base);
    }

    private ShareResultAction(ZRActivityBase base) {
        this.base = base;
    }

    @Override
    public void call(Object baseResponse) {
        // The value must be a com.sina.weibo.sdk.share.WbShareHandler, or the cast throws ClassCastException.
        base.setWeiboShareHandler((com.sina.weibo.sdk.share.WbShareHandler) baseResponse);
    }
}
