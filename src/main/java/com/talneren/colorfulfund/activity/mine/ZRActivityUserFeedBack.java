/*
 * Collects feedback text and an 11-digit mobile number and sends them through feedbackPresenter.
 * The toolbar button's enabled state follows canSubmit, which a combined stream of both inputs
 * recomputes on every edit. A tap sends the current texts only when canSubmit is true, and any
 * result closes the screen.
 */
package com.talneren.colorfulfund.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.presenter.FeedbackPresenter;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.view2.ChartView;

public class ZRActivityUserFeedBack extends ZRActivityToolBar<FeedbackPresenter> implements ChartView {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_phone)
    EditText etPhone;
    /**
     * Starts false, so submission is disabled until both fields have been edited into a valid
     * state.
     */
    private boolean canSubmit;
    private FeedbackPresenter feedbackPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @Override
    protected void initPresenter() {
        feedbackPresenter = new FeedbackPresenter(this, this);
        feedbackPresenter.start();
    }

    @Override
    public void initViews2() {
        setToolbarTitle("用户反馈");
        addRightButton(0, "完成", FeedBackClickListener.create(this));
        setRightEnabled(canSubmit);
        bindInputWatchers();
    }

    /**
     * Reads the fields again at tap time, so what is sent is whatever the inputs hold then.
     */
    void onSubmitClicked(View view) {
        if (canSubmit) {
            String content = etContent.getText().toString();
            String phone = etPhone.getText().toString();
            feedbackPresenter.sendFeedback(content, phone);
        }
    }

    /**
     * textChanges emits the current text when subscribed; skip(1) drops that, and combineLatest
     * waits until each field has emitted, so nothing is checked until both fields have been edited
     * at least once.
     */
    private void bindInputWatchers() {
        rx.Observable.combineLatest(
                RxTextView.textChanges(etContent).skip(1),
                RxTextView.textChanges(etPhone).skip(1),
                new rx.functions.Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence s1, CharSequence s2) {
                        // The emitted texts are ignored and the fields are read again, so the
                        // check always sees the latest text in both inputs.
                        return checkInputValid();
                    }
                })
                .subscribe(new rx.Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        canSubmit = aBoolean;
                        setRightEnabled(canSubmit);
                    }
                });
    }

    /**
     * Content is not trimmed, so spaces alone count as content, while the phone is trimmed first:
     * " 13812345678 " becomes 11 digits and goes on to Validator.isValidMobile, but a 10-digit
     * number fails on length.
     */
    private boolean checkInputValid() {
        String content = etContent.getText().toString();
        String phone = etPhone.getText().toString().trim();
        return !TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(phone)
                && phone.length() == 11
                && Validator.isValidMobile(phone);
    }

    @Override
    public void showMessage(CharSequence message) {
        showProgress(message);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Any data from the presenter closes the screen; the result is not inspected.
     */
    @Override
    public void showData(Object data) {
        finish();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
