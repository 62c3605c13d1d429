package com.talneren.colorfulfund.base;

/*package*/ final class ShareResultAction implements c.c.b_2 {

    /**
     * The activity whose handler is set on each call.
     */
    private final ZRActivityBase base;

    public static c.c.b_2 create(ZRActivityBase base) {
        return new ShareResultAction(base);
    }

    private ShareResultAction(ZRActivityBase base) {
        this.base = base;
    }

    @Override
    public void call(Object baseResponse) {
        // The value must be a com.sina.weibo.sdk.share.b_2, or the cast throws ClassCastException.
        base.setWeiboShareHandler((com.sina.weibo.sdk.share.b_2) baseResponse);
    }
}
