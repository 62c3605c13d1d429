/*
 * Sends a user's feedback text and contact details to the server and reports the result to a
 * ChartView. sendFeedback shows a processing message and then enqueues the request. On success,
 * handleFeedbackSent hides the loading state and passes the response's msg to showData. On
 * failure, the loading state is hidden before the server's error message goes to showError.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;

import com.talneren.colorfulfund.data.response.user.SendFeedback;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.view2.ChartView;

public class FeedbackPresenter extends BasePresenter<ChartView> {

    public FeedbackPresenter(Context context, ChartView pChartView) {
        super(context, pChartView);
    }

    /**
     * 意见反馈
     *
     * @param content 反馈内容
     * @param contact 联系方式
     */
    public void sendFeedback(String content, String contact) {
        view.showMessage("处理中...");
        ApiCallback<SendFeedback> sendFeedbackCallback = new ApiCallback<SendFeedback>(SendFeedback.class) {
            @Override
            public void onSuccess(SendFeedback value) {
                handleFeedbackSent(value);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.hideLoading();
                view.showError(errorMessage);
            }
        };
        ApiService.getInstance().sendFeedback(content, contact).enqueue(sendFeedbackCallback);
    }

    private void handleFeedbackSent(SendFeedback sendFeedback) {
        view.hideLoading();
        // Only the msg text of the response reaches the view, not the SendFeedback object itself.
        view.showData(sendFeedback.msg);
    }
}
