/*
 * Shows the wish guide screen, with styled intro text and throttled back and next buttons.
 * Pressing next packs the wish fund code into a bundle and checks login. Once logged in, it loads
 * the user's wish asset info. On success it opens the wish home page with that bundle and closes
 * the guide; on failure it shows the error as a toast.
 */
package com.talneren.colorfulfund.activity.wish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.support.toast.Toaster;

import java.util.concurrent.TimeUnit;

/**** 许愿引导界面 ****/
public class ZRActivityWishGuide extends ZRActivityBase {

    @Bind(R.id.imgBtn_back)
    ImageButton imgBtnBack;
    @Bind(R.id.tv_wish_1)
    TextView tvWish_1;
    @Bind(R.id.tv_wish_2)
    TextView tvWish_2;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_setting_one;
    }

    @Override
    protected void initData() {
        // Each button accepts at most one tap per second, so a quick double tap cannot start
        // navigation twice.
        RxView.clicks(imgBtnBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onBackClicked);

        RxView.clicks(btnNext)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onNextClicked);


        // Html.fromHtml turns the strong tags into bold spans inside the TextView.
        tvWish_1.setText(Html.fromHtml("设置您的<strong>愿望</strong>，我们帮你达成<strong>梦想</strong>"));
        tvWish_2.setText(Html.fromHtml("然后等待<strong>梦想实现</strong>后回来取钱吧!"));

    }

    private void onBackClicked(Void aVoid) {
        onBackPressed();
    }

    private void onNextClicked(Void aVoid) {
        Toaster.getInstance().onEvent("wish_click_2");
        final Bundle bundle = new Bundle();
        // The same bundle goes to the login redirect and to the home page intent, so both receive
        // poCode.
        bundle.putSerializable("poCode", ZRApiInit.getInstance().getWishFundCode());
        // Continues only when checkLoginOrRedirect returns true. It receives request value 1, the
        // bundle, this class and the target home page class.
        if (checkLoginOrRedirect(
                1,
                bundle,
                ZRActivityWishGuide.class,
                ZRActivityWishHomePage.class
        )) {
            // The object passed to onUserInfo is not read; only success or failure decides whether
            // to navigate or show the error.
            ZRUserInfo.getInstance().getWishUserPoAssetInfo(new ZRUserInfo.UserInfoCallBack() {
                @Override
                public void onUserInfo(Object obj) {
                    Intent intent = new Intent();
                    intent.setClass(ZRActivityWishGuide.this, ZRActivityWishHomePage.class);
                    intent.putExtras(bundle);
                    ZRActivityWishGuide.this.startActivity(intent);
                    ZRActivityWishGuide.this.finish();
                }

                @Override
                public void onUserInfoError(String error) {
                    ZRActivityWishGuide.this.showShortToast(error);
                }
            });
        }
    }
}
