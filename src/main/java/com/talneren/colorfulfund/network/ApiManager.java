/*
 * Declares the Retrofit service, which has a raw GET, a form POST and typed Observable endpoints.
 * It also builds form fields that always carry sid and deviceid, and resolves endpoint addresses
 * by key through ZRApiInit. Each handleKeyedResult and handleNoArgResult method subscribes one
 * call with a result handler and an error handler created for the given subscriber. The
 * deliver-based methods push one result and then complete the subscriber, and the handleThrowable
 * methods pass the error to onError.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.response.fortunemanager.GetFortuneMgrMsgList4C;
import com.talneren.colorfulfund.data.response.fortunemanager.GetUnreadNo4FortuneMgrMsg4C;
import com.talneren.colorfulfund.data.response.fortunemanager.ResetUnreadNo4FortuneMgrMsg;
import com.talneren.colorfulfund.data.response.trade.IsFirstBindCard;
import com.talneren.colorfulfund.data.response.user.RefreshUserSession;
import com.talneren.colorfulfund.support.AppInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;

/**
 * 网络请求的 Retrofit 接口，以及 network 包中各处理类回调的静态方法。
 */
public class ApiManager {

    public interface ApiService {
        @GET
        Call<ResponseBody> get(@Url String url);

        /**
         * Wraps the body in Response, so the status and headers stay available.
         */
        @GET
        Observable<Response<ResponseBody>> getObservable(@Url String url);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> fields);

        /**
         * The endpoints below post form fields and emit their body already typed as the given
         * response class.
         */
        @FormUrlEncoded
        @POST
        Observable<GetUnreadNo4FortuneMgrMsg4C> getUnreadNo(@Url String url, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST
        Observable<ResetUnreadNo4FortuneMgrMsg> resetUnreadNo(@Url String url, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST
        Observable<GetFortuneMgrMsgList4C> getFortuneMgrMsgList(@Url String url, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST
        Observable<RefreshUserSession> refreshUserSession(@Url String url, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST
        Observable<IsFirstBindCard> isFirstBindCard(@Url String url, @FieldMap Map<String, String> fields);
    }

    /** 名值交替的参数，加上 sid 和 deviceid */
    static Map<String, String> fields(Object... nameValues) {
        // Names sit at even indexes and values at odd ones; fields("pageIndex", "2") yields
        // pageIndex=2 plus sid and deviceid.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            // A null value is sent as an empty string and any other value through String.valueOf.
            // An odd argument count fails on the missing value.
            map.put((String) nameValues[i], nameValues[i + 1] == null ? "" : String.valueOf(nameValues[i + 1]));
        }
        // These are put after the caller's pairs, so sid and deviceid overwrite any pair with the
        // same name.
        map.put("sid", AppInfo.getSid());
        map.put("deviceid", AppInfo.getDeviceId());
        return map;
    }

    /**
     * Endpoint addresses are looked up by method key, so the same key names both the request and
     * its address.
     */
    private static String url(String method) {
        return ZRApiInit.getInstance().getUrlByKey(method);
    }

    /**
     * The session token is sent as a form field alongside sid and deviceid.
     */
    static void handleKeyedResult(String sessionToken, Subscriber subscriber) {
        RetrofitProvider.getApi().getUnreadNo(url("getUnreadNo"), fields("sessionToken", sessionToken))
                .subscribe(UnreadMsgHandler.create(subscriber), ThrowableHandlerA.create(subscriber));
    }

    /**
     * Same shape as the method above, aimed at the resetUnreadNo endpoint.
     */
    static void handleKeyedResultB(String sessionToken, Subscriber subscriber) {
        RetrofitProvider.getApi().resetUnreadNo(url("resetUnreadNo"), fields("sessionToken", sessionToken))
                .subscribe(ResetUnreadHandler.create(subscriber), ThrowableHandlerB.create(subscriber));
    }

    /**
     * pageIndex is sent exactly as given, as a string.
     */
    static void handleKeyedResultC(String pageIndex, Subscriber subscriber) {
        RetrofitProvider.getApi().getFortuneMgrMsgList(url("getFortuneMgrMsgList"), fields("pageIndex", pageIndex))
                .subscribe(FortuneMsgListHandler.create(subscriber), ThrowableHandlerC.create(subscriber));
    }

    /**
     * Unlike the other methods, this one takes a full address and fetches it with a plain GET.
     */
    static void handleKeyedResultD(String url, Subscriber subscriber) {
        RetrofitProvider.getApi().getObservable(url)
                .subscribe(ResponseHandler.create(subscriber), ThrowableHandlerD.create(subscriber));
    }

    /**
     * Sends only the sid and deviceid fields.
     */
    static void handleNoArgResultA(Subscriber subscriber) {
        RetrofitProvider.getApi().refreshUserSession(url("refreshUserSession"), fields())
                .subscribe(RefreshSessionHandler.create(subscriber), ThrowableHandlerE.create(subscriber));
    }

    static void handleNoArgResultB(Subscriber subscriber) {
        RetrofitProvider.getApi().isFirstBindCard(url("isFirstBindCard"), fields())
                .subscribe(FirstBindCardHandler.create(subscriber), ThrowableHandlerF.create(subscriber));
    }

    /**
     * Emits exactly one item and then completes, so the subscriber sees a single result per call.
     */
    private static void deliver(Subscriber subscriber, Object result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    static void handleUnreadCount(Subscriber subscriber, GetUnreadNo4FortuneMgrMsg4C result) {
        deliver(subscriber, result);
    }

    static void handleResetUnreadCount(Subscriber subscriber, ResetUnreadNo4FortuneMgrMsg result) {
        deliver(subscriber, result);
    }

    static void handleFortuneMsgList(Subscriber subscriber, GetFortuneMgrMsgList4C result) {
        deliver(subscriber, result);
    }

    /**
     * Passes the whole Response on, not a parsed body.
     */
    static void handleResponse(Subscriber subscriber, Response response) {
        deliver(subscriber, response);
    }

    static void handleRefreshSession(Subscriber subscriber, RefreshUserSession result) {
        deliver(subscriber, result);
    }

    static void handleIsFirstBindCard(Subscriber subscriber, IsFirstBindCard result) {
        deliver(subscriber, result);
    }

    /**
     * Each error handler forwards the throwable unchanged and never calls onNext.
     */
    static void handleThrowableA(Subscriber subscriber, Throwable throwable) {
        subscriber.onError(throwable);
    }

    static void handleThrowableB(Subscriber subscriber, Throwable throwable) {
        subscriber.onError(throwable);
    }

    static void handleThrowableC(Subscriber subscriber, Throwable throwable) {
        subscriber.onError(throwable);
    }

    static void handleThrowableD(Subscriber subscriber, Throwable throwable) {
        subscriber.onError(throwable);
    }

    static void handleThrowableE(Subscriber subscriber, Throwable throwable) {
        subscriber.onError(throwable);
    }

    static void handleThrowableF(Subscriber subscriber, Throwable throwable) {
        subscriber.onError(throwable);
    }
}
