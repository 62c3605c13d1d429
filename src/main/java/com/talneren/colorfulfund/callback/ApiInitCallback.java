/*
 * Reports one outcome, either as a result object or as a failure message.
 */
package com.talneren.colorfulfund.callback;

public interface ApiInitCallback {
    void onSuccess(Object result);

    void onFailure(String msg);
}
