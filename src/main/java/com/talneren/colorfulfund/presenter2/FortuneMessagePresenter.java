/*
 * Loads pages of advisor messages from ApiService and turns each response item into a
 * FortuneMgrMsg.Message. Each page's messages are inserted at the front of the list held in the
 * messages holder, and the result is reported through MessageCallback. pageIndex carries the
 * paging state between calls: it starts at 0, which clears the list, and after each success it is
 * set from the server's page number. Every request subscription is kept so unsubscribeAll can
 * cancel them all. The messages holder must already hold a FortuneMgrMsg before a successful
 * response arrives.
 */
package com.talneren.colorfulfund.presenter2;

import android.content.Context;

import rx.Subscription;

import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneMgrMsg;
import com.talneren.colorfulfund.data.response.fortunemanager.GetFortuneMgrMsgList4C;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.Logger;

import java.util.ArrayList;
import java.util.List;

public class FortuneMessagePresenter {
    // region 基本变量
    private MessageCallback callback;
    private Context context;
    public kvo_extension<FortuneMgrMsg> messages = new kvo_extension<>(null);
    // 当前页编号
    private long pageIndex = 0;
    // 是否有更多数据
    public boolean hasMore;

    public FortuneMessagePresenter(Context context, MessageCallback callback) {
        this.context = context;
        this.callback = callback;
        init();
    }

    /**
     * @param pageIndex 页编号
     */
    public void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 解除所有订阅
     */
    public void unsubscribeAll() {
        // Each stored subscription is unsubscribed, but the list itself is not cleared.
        rx.Observable.from(subscriptions).doOnNext(FortuneMessagePresenter::unsubscribe).subscribe();
    }

    private static void unsubscribe(Subscription subscription) {
        subscription.unsubscribe();
    }

    // endregion

    // region RxCompoistSubscription
    private ArrayList<Subscription> subscriptions = new ArrayList<>();

    // endregion

    private void init() {
    }

    /**
     * 加载理财师消息
     */
    public void loadMessages() {
        // The page is sent as a string, for example "0" on the first load. doOnError reports the
        // failure to the callback. onErrorResumeNext then logs it and swaps in an empty stream, so
        // the bare subscribe() gets no error it would have to handle.
        subscriptions.add(ApiService.getInstance().getFortuneMgrMsgList(String.valueOf(pageIndex))
                .doOnNext(this::handleMessageList)
                .doOnError(this::handleError)
                .onErrorResumeNext(FortuneMessagePresenter::buildErrorResult)
                .subscribe());
    }

    private void handleMessageList(GetFortuneMgrMsgList4C response) {
        // Only code "1000" is handled as success; any other code passes the server's msg to
        // showError.
        if (response.code.equals("1000")) {
            List<FortuneMgrMsg.Message> msgs = new ArrayList<>();
            for (GetFortuneMgrMsgList4C.MsgList item : response.userMsgList.msgList) {
                FortuneMgrMsg.Message msg = new FortuneMgrMsg().new Message();
                msg.direct.set(item.isFromFortuneMgr ? FortuneMgrMsg.Direct.FROM : FortuneMgrMsg.Direct.TO);
                long itime = item.itime;
                // Items whose itime is 0 are dropped entirely, elements included.
                if (itime != 0) {
                    msg.time.set(itime);
                    for (GetFortuneMgrMsgList4C.MsgElementList msgElementList : item.msgElementList) {
                        FortuneMgrMsg.MsgElementList elementList = new FortuneMgrMsg().new MsgElementList();
                        elementList.msgEleType.set(msgElementList.msgEleType);
                        elementList.eleVal.set(msgElementList.eleVal);
                        elementList.target.set(msgElementList.target);
                        elementList.targetParam.set(msgElementList.targetParam);
                        elementList.index.set(msgElementList.index);
                        msg.msgElementList.get().add(elementList);
                    }
                    msgs.add(msg);
                }
            }
            // Page 0 means a fresh load, so earlier messages are removed first.
            if (pageIndex == 0) {
                messages.get().messages.removeAll();
            }
            pageIndex = response.userMsgList.pageIndex;
            messages.get().pageIndex.set(pageIndex);
            messages.get().messages.insertAll(0, msgs);
            // Example: the server returns page 5, so hasMore is true and pageIndex becomes 4,
            // which is the next page requested. Once it returns page 1, hasMore is false and
            // pageIndex stays at 1.
            hasMore = pageIndex != 1;
            if (hasMore) {
                pageIndex--;
            }
            callback.onLoaded();
        } else {
            callback.showError(response.msg);
        }
    }

    final void handleError(Throwable e) {
        callback.showError(e.getMessage());
    }

    private static rx.Observable buildErrorResult(Throwable throwable) {
        Logger.error(throwable.getLocalizedMessage());
        return rx.Observable.empty();
    }

    public interface MessageCallback {
        void showError(String message);

        void onLoaded();
    }
}
