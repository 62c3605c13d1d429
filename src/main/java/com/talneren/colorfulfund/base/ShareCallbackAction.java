package com.talneren.colorfulfund.base;

/*package*/ final class ShareCallbackAction implements c.c.b_2 {

    /**
     * The activity that receives the share info on each call.
     */
    private final ZRActivityBase base;

    public static c.c.b_2 create(ZRActivityBase base) {
        return new ShareCallbackAction(base);
    }

    private ShareCallbackAction(ZRActivityBase base) {
        this.base = base;
    }

    @Override
    public void call(Object shareInfo) {
        // The value must be a com.sina.weibo.sdk.share.a_2, or the cast throws ClassCastException.
        base.setShareInfo((com.sina.weibo.sdk.share.a_2) shareInfo);
    }
}
