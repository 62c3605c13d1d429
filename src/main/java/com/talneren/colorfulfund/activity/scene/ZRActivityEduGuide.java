/*
 * Shows the education fund start screen. The back button closes it. The next button first checks
 * login, then loads the user's fund asset info, then opens the scene screen with the fund code
 * attached. Clicks on either button are throttled.
 */
package com.talneren.colorfulfund.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.support.toast.Toaster;

import java.util.concurrent.TimeUnit;

/**
 * 描述: 教育基金开始页面
 */

public class ZRActivityEduGuide extends ZRActivityBase {

    @Bind(R.id.imgBtn_back)
    ImageButton imgBtnBack;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edu_guide;
    }

    @Override
    protected void initData() {
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap does not trigger two navigations.
        RxView.clicks(imgBtnBack).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onBackClicked);
        RxView.clicks(btnNext).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onNextClicked);
    }


    private void onBackClicked(Void aVoid) {
        onBackPressed();
    }

    /**
     * 下一页
     */
    private void onNextClicked(Void aVoid) {

        Toaster.getInstance().onEvent("edu_click_2");
        final Bundle bundle = new Bundle();
        // The bundle is built before the login check because checkLoginOrRedirect receives it too;
        // "poCode" carries the fund code to the scene screen.
        bundle.putSerializable("poCode", ZRApiInit.getInstance().getEduFundCode());

        //登录
        if (checkLoginOrRedirect(1, bundle, ZRActivityEduGuide.class,
                ZRActivityEduScene.class)) {
            // Runs only when checkLoginOrRedirect returns true.
            ZRUserInfo.getInstance().getEduUserPoAssetInfo(new ZRUserInfo.UserInfoCallBack() {
                @Override
                public void onUserInfo(Object userInfo) {
                    Intent intent = new Intent();
                    intent.setClass(ZRActivityEduGuide.this, ZRActivityEduScene.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing removes this guide from the back stack, so going back from the
                    // scene skips it.
                    finish();
                }

                @Override
                public void onUserInfoError(String message) {
                    // On failure the user stays here and sees the message.
                    showShortToast(message);
                }
            });
        }
    }
}
