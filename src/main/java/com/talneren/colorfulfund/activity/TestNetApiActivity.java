/*
 * Gives one screen that fires the app's server calls by hand. Each button click goes through
 * onClick, which either sends a request through call, runs a ZRUserInfo login flow, or opens
 * another screen. Every answer is shown as a toast of code and message. Some answers leave values
 * in fields that a later button sends on, so some buttons only work after another has run first:
 * prepare-bind before bind, create-comment before report, and create-wish before delete-wish.
 */
package com.talneren.colorfulfund.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.activity.cardmanager.ZRActivityCardManage;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleDetails;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityVideoDetails;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.data.response.trade.GetUserPoAssetInfo4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 接口测试页：每个按钮调用同名接口（或打开同名页面），以 toast 显示应答的 code 和 msg。
 */
public class TestNetApiActivity extends ZRActivityBase {
    /**
     * Fixed account, password, trade password and SMS values, shared by every request and by the
     * login flows below.
     */
    private static final String PHONE = "13800000001", PWD = "abc123", TRADE_PWD = "123456", SMS_CODE = "123456";
    /**
     * PO_CODE names the portfolio used by the buy, redeem and info calls; POST_ID is sent by the
     * post and comment calls and opened as an article, while VIDEO_POST_ID is opened as a video.
     */
    private static final String PO_CODE = "P001", POST_ID = "101", VIDEO_POST_ID = "103";

    Button btnPrepareRegisterAcc;
    Button btnRegisterAcc;
    Button btnLogin;
    Button btnPrepareBindPayment;
    Button bindPayment;
    Button unbindPayment;
    Button btnSetTransPwd;
    Button btnEstimateBuyFundFee;
    Button btnGroupRedemption;

    /**
     * Empty until a prepareBindPayment answer arrives; btn_bind_payment sends both values back, so
     * before that it sends empty strings.
     */
    private String prepareBindResult = "", sessionToken = "";
    /**
     * Set from any answer carrying commentId, normally after btn_create_comment; btn_create_report
     * sends it, or an empty string before then.
     */
    private String commentId = "";
    /**
     * Set from any answer carrying investPlanId, normally after btn_CreateUserWish;
     * btn_DeleteUserWish sends it to terminateInvestPlan.
     */
    private String investPlanId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_net_api;
    }

    @Override
    protected void initData() {
        setTitle(R.string.test_net_api_title);
    }

    private void answer(String code, String msg) {
        showShortToast(code + " " + msg);
    }

    /**
     * Sends any request built by ApiService and parses its body as a JsonObject. Before the toast,
     * it harvests the ids that later buttons need, so every button shares these three fields.
     */
    private void call(Call<ResponseBody> call) {
        call.enqueue(new ApiCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject result) {
                // Only the prepare-bind answer carries prepareBindResult, and its sessionToken is
                // read with it. Keeping both from the same answer keeps the pair matched for
                // bindBankCard.
                if (result.has("prepareBindResult")) {
                    prepareBindResult = result.get("prepareBindResult").getAsString();
                    sessionToken = result.get("sessionToken").getAsString();
                }
                if (result.has("commentId")) {
                    commentId = result.get("commentId").getAsString();
                }
                if (result.has("investPlanId")) {
                    investPlanId = result.get("investPlanId").getAsString();
                }
                // Success is always shown under code 1000, with the answer's msg or nothing when
                // it has none. Errors show the code the server gave.
                answer("1000", result.has("msg") ? result.get("msg").getAsString() : "");
            }

            @Override
            public void onError(String code, String msg) {
                answer(code, msg);
            }
        });
    }

    /**
     * Shared by the register and login buttons; success shows 1000 with a fixed text, and failure
     * shows only the message.
     */
    private final ZRUserInfo.UserInfoCallBack userCallBack = new ZRUserInfo.UserInfoCallBack() {
        @Override
        public void onUserInfo(Object result) {
            answer("1000", getString(R.string.test_net_api_login_ok));
        }

        @Override
        public void onUserInfoError(String msg) {
            showShortToast(msg);
        }
    };

    /**
     * Opens a screen with one string extra. For example, btn_article_details opens
     * ZRActivityArticleDetails with postId = POST_ID.
     */
    private void open(Class<?> screen, String key, String value) {
        startActivity(new Intent(this, screen).putExtra(key, value));
    }

    /**
     * Dispatches on the clicked view's id. Every case ends in break, except the empty ones that
     * fall through to share the next action. A view id not listed does nothing.
     */
    public void onClick(View v) {
        ApiService api = ApiService.getInstance();
        switch (v.getId()) {
            case R.id.btn_prepareRegisterAcc: call(api.prepareRegisterAcc(PHONE)); break;
            case R.id.btn_registerAcc: ZRUserInfo.getInstance().doRegisterAndLogin(userCallBack, PHONE, PWD, SMS_CODE); break;
            case R.id.btn_login: ZRUserInfo.getInstance().doLogin(userCallBack, PHONE, PWD); break;
            case R.id.btn_prepare_bind_payment: call(api.prepareBindPayment("工商银行", "6222020000000000001", "", "", "")); break;
            case R.id.btn_bind_payment: call(api.bindBankCard(sessionToken, prepareBindResult, "", PHONE, SMS_CODE, "", "")); break;
            // Falls through: the unbind button and the bank-card button both open the card manager
            // rather than calling an API.
            case R.id.btn_unbind_payment:
            case R.id.btn_user_bank_cards4C: startActivity(new Intent(this, ZRActivityCardManage.class)); break;
            case R.id.btn_setTransPwd: call(api.setTransPwd(TRADE_PWD)); break;
            case R.id.btn_estimateBuyFundFee: call(api.estimateBuyFundFee(PO_CODE, "", "1000", true)); break;
            case R.id.btn_group_redemption: call(api.redeemPo(PO_CODE, "100", false, TRADE_PWD, 0, 1)); break;
            case R.id.btn_buy_po: call(api.buyPo(PO_CODE, "", 1000, 1000, TRADE_PWD, true)); break;
            case R.id.btn_user_po_list4C: call(api.getUserPoList()); break;
            case R.id.btn_user_po_info4C: call(api.getPoAssetInfo(PO_CODE)); break;
            case R.id.btn_fund_po_list4C: call(api.getWealthHousekeeperInfo()); break;
            case R.id.btn_fund_po_info4C: call(api.getFundPoInfo(PO_CODE)); break;
            case R.id.btn_single_redemption: call(api.redeemDuocaiBao("100", 0, 1, TRADE_PWD)); break;
            case R.id.btn_article_details: open(ZRActivityArticleDetails.class, "postId", POST_ID); break;
            case R.id.btn_video_details: open(ZRActivityVideoDetails.class, "postId", VIDEO_POST_ID); break;
            case R.id.btn_call_camera: showPhotoPopup(this); break;
            case R.id.btn_record_growth: new RecordGrowthDialog(this).show(); break;
            case R.id.btn_generate_album: call(api.getGrowingPicList()); break;
            case R.id.btn_edu_scene: startEduSceneOrGuide(this); break;
            case R.id.btn_wish_home_page: startWishHomeOrGuide(this); break;
            // Falls through: both buttons only show the no-API text.
            case R.id.btn_create_post:
            case R.id.btn_GetWishListTypes: showShortToast(getString(R.string.test_net_api_no_api)); break;
            case R.id.btn_create_comment: call(api.createComment(POST_ID, getString(R.string.test_net_api_comment))); break;
            case R.id.btn_create_thumb: call(api.createThumb(POST_ID)); break;
            case R.id.btn_create_collection: call(api.createCollection(POST_ID)); break;
            case R.id.btn_create_report: call(api.createReport(commentId)); break;
            case R.id.btn_read_post: call(api.addVisitCount(POST_ID, "1")); break;
            case R.id.btn_Post_info: call(api.getPostInfo(POST_ID, 0)); break;
            case R.id.btn_Post_list: call(api.getPostList("10", "1")); break;
            case R.id.btn_Comment_list: call(api.getCommentList(POST_ID)); break;
            case R.id.btn_WishLists: call(api.getWishDoneLists(ZRApiInit.getInstance().getWishFundCode())); break;
            case R.id.btn_CreateUserWish: call(api.createInvestmentPlan(ZRApiInit.getInstance().getWishFundCode(), "1000", "1", "")); break;
            case R.id.btn_DeleteUserWish: call(api.terminateInvestPlan(investPlanId, TRADE_PWD)); break;
            case R.id.btn_GetSurveyList: call(api.getSurveyList()); break;
            case R.id.btn_EvaluateUserRiskLevel: call(api.evaluateUserRiskLevel("11,21,31")); break;
            case R.id.btn_PrepareChangeTransPwd: call(api.prepareChangeTransPwd(PHONE, "", "", TRADE_PWD)); break;
            case R.id.btn_ChangeTransPwd: call(api.changeTransPwd(SMS_CODE, TRADE_PWD, "")); break;
            case R.id.btn_ResetLoginPwd: call(api.resetLoginPwd(PHONE, SMS_CODE, PWD)); break;
            case R.id.btn_GetLoginPwdVcode: call(api.getLoginPwdVcode(PHONE)); break;
            case R.id.btn_Logoff: call(api.logoff()); break;
            case R.id.btn_UpdateUserInfo: call(api.updateUserInfo(getString(R.string.test_net_api_nickname), "")); break;
            // Both btn_GetUserInfo4C and btn_GetUserMainPageInfo4C send getUserMainPage.
            case R.id.btn_GetUserInfo4C: call(api.getUserMainPage()); break;
            case R.id.btn_GetUserCollectionList4C: call(api.getCollectionList("1")); break;
            case R.id.btn_GetUserMainPageInfo4C: call(api.getUserMainPage()); break;
            case R.id.btn_GetUserTradeHistory4C: call(api.getTradeHistory()); break;
            case R.id.btn_CreateShareAlbum: createShareAlbum(); break;
        }
    }

    /**
     * Asks the server for an album built from an empty JSON array. The shareUrl in the answer is
     * passed under the "shareUrl" key that ZRActivityShareAlbum reads; errors show code and
     * message as in call.
     */
    private void createShareAlbum() {
        ApiService.getInstance().createShareAlbum("[]").enqueue(new ApiCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject result) {
                open(ZRActivityShareAlbum.class, "shareUrl", result.get("shareUrl").getAsString());
            }

            @Override
            public void onError(String code, String msg) {
                answer(code, msg);
            }
        });
    }

    /**
     * 记录成长：显示头像、描述和已存金额（教育场景组合的资产）。
     */
    public static class RecordGrowthDialog extends Dialog {
        ImageView imgCancle;
        ImageView imgAvatar;
        EditText edtDescription;
        TextView tvMoney;
        Button btnComplete;

        public RecordGrowthDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before ButterKnife.bind, because binding looks the views up
            // in the dialog's content.
            setContentView(R.layout.dialog_record_growth);
            ButterKnife.bind(this);
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_cancle: dismiss(); break;
                case R.id.btn_complete:
                    // Shows the typed description back, then closes the dialog.
                    Toast.makeText(getContext(), edtDescription.getText(), Toast.LENGTH_SHORT).show();
                    dismiss();
                    break;
                case R.id.ll_show_save_money:
                    ZRUserInfo.getInstance().getEduUserPoAssetInfo(new ZRUserInfo.UserInfoCallBack() {
                        @Override
                        public void onUserInfo(Object result) {
                            // The callback's result is cast to GetUserPoAssetInfo4C, and the total
                            // amount of the education portfolio is written into the money text.
                            tvMoney.setText(((GetUserPoAssetInfo4C) result).userPoInvestInfo.userPoAsset.totalAmount);
                        }

                        @Override
                        public void onUserInfoError(String msg) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
            }
        }
    }
}
