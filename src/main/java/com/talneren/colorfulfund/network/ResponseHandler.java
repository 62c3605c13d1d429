/*
 * RxJava Action1 callback that casts each emitted value to a Retrofit Response and forwards it,
 * with the Subscriber captured at creation, to ApiManager.handleResponse.
 */
package com.talneren.colorfulfund.network;

import retrofit2.Response;
import rx.Subscriber;
import rx.functions.Action1;

final class ResponseHandler implements Action1 {
    private final Subscriber target;
    private ResponseHandler(final Subscriber target) { this.target = target; }
    public static Action1 create(final Subscriber target) {
        return new ResponseHandler(target);
    }
    @Override public void call(final Object response) {
        ApiManager.handleResponse(this.target, (Response) response);
    }
}
