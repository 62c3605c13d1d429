package com.talneren.colorfulfund.base;

/*package*/ final class ForegroundAction implements c.c.b_2 {
    private static final ForegroundAction instance = new ForegroundAction();

    public static c.c.b_2 getInstance() {
        return instance;
    }

    private ForegroundAction() {
    }

    @Override
    public void call(Object isForeground) {
        // Must live in this package because onForegroundChanged is package-private.
        ForegroundTracker.onForegroundChanged((Boolean) isForeground);
    }
}
