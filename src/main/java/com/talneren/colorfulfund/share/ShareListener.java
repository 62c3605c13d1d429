/*
 * Outcome callbacks for a share, each carrying the platform type.
 */
package com.talneren.colorfulfund.share;

public interface ShareListener {
    void onComplete(int type);

    void onError(int type, int errorCode, String errorMsg);

    void onCancel(int type);
}
