/*
 * Drives the user's personal-page tab. initViews creates a PersonalInfoPresenter with this
 * fragment as its view. Each onStart asks it to reload the main page, and the result comes back
 * through showData or showError. Both callbacks set the shared userInfo field, or clear it, and
 * then redraw the header, total amount, risk type and activity badge from it. Taps on the eight
 * entries go through onClick. Most entries require login, and the risk-evaluation entry is started
 * for a result so that onActivityResult can write the chosen type back into the cached
 * PersonalInfo.
 */
package com.talneren.colorfulfund.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityPropertyGroup;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.mine.ZRActivityAboutUs;
import com.talneren.colorfulfund.activity.mine.ZRActivityCollection;
import com.talneren.colorfulfund.activity.mine.ZRActivityHelp;
import com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluation;
import com.talneren.colorfulfund.activity.mine.ZRActivityRiskEvaluationGuide;
import com.talneren.colorfulfund.activity.mine.ZRActivitySetting;
import com.talneren.colorfulfund.base.BaseLoadingFragment;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRDataEngine;
import com.talneren.colorfulfund.data.model.activity.ActivitiesModel;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.view2.ResultErrorView;
import com.talneren.colorfulfund.presenter.PersonalInfoPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.support.PreferenceUtil;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.widget.CircleImageView;

/**
 * ResultErrorView is the callback surface the presenter reports into: showData on success,
 * showError on failure.
 */
public class ZRFragmentMine extends BaseLoadingFragment<PersonalInfoPresenter> implements ResultErrorView {

    @Bind(R.id.tv_total_amount)
    TextView                tvAmount;
    @Bind(R.id.img_head_icon)
    CircleImageView         imgHeadIcon;
    @Bind(R.id.tv_nickname)
    TextView                tvNickname;
    @Bind(R.id.tv_not_login)
    TextView                tvNotLogin;
    @Bind(R.id.tv_risk_evaluation_type)
    TextView                tvRiskEvaluationType;
    @Bind(R.id.img_activity_icon)
    ImageView               imgActivityIcon;
    /**
     * Created in initViews. onStart uses it without a null check, so initViews must run before the
     * first onStart.
     */
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * The last loaded profile, or null when nothing has loaded or the load failed. The view code
     * and onClick both treat null as the logged-out state.
     */
    private PersonalInfo          userInfo;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The presenter receives the fragment itself as its view, so results are delivered to
        // showData and showError.
        personalInfoPresenter = new PersonalInfoPresenter(getActivity(), this);
        personalInfoPresenter.start();
    }

    @Override
    public void initViews2() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile reloads every time the fragment becomes visible. This lets changes made on
        // screens opened from here, such as settings or login, show up when the user returns.
        personalInfoPresenter.loadUserMainPage();
    }

    @OnClick({R.id.rl_my_baby, R.id.rl_collection, R.id.rl_help, R.id.rl_invite_friend, R.id.ll_headicon_container,
              R.id.rl_about_us, R.id.rl_service, R.id.rl_risk_evaluation})
    public void onClick(View view) {
        // help and about us are reachable without login
        if (view.getId() != R.id.rl_help && view.getId() != R.id
            .rl_about_us && !LoginStatus.getInstance().isLoggedIn()) {
            // Any other entry opened while logged out shows the login screen instead, and the
            // tapped target is not opened.
            gotoLogin(272);
        } else {
            Intent intent = new Intent();
            Class clazz = null;
            // It stays at the sentinel unless a case replaces it. The check below uses it to
            // choose between a plain start and a start for result.
            int requestCode = defaultRequestCode;
            switch (view.getId()) {
                case R.id.rl_help:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_helpBtnClicked");
                    clazz = ZRActivityHelp.class;
                    break;
                case R.id.rl_service:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_kefuBtnClicked");
                    clazz = ZRActivityHelp.class;
                    // Customer service opens the same help activity as the help entry; only this
                    // "Type" extra tells them apart.
                    intent.putExtra("Type", "0");
                    break;
                case R.id.ll_headicon_container:
                    clazz = ZRActivitySetting.class;
                    break;
                case R.id.rl_invite_friend:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_inviteFriendBtnClicked");

                    clazz = ZRActivityWebView.class;
                    // The invite page is a web view whose address comes from ZRApiInit, with
                    // "activityType" set to 1.
                    intent.putExtra("url", ZRApiInit.getInstance().getInviteuserforappUrl());
                    intent.putExtra("activityType", 1);
                    break;
                case R.id.rl_collection:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_collectListBtnClicked");
                    clazz = ZRActivityCollection.class;
                    break;
                case R.id.rl_my_baby:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_userAssetsBtnClicked");
                    clazz = ZRActivityPropertyGroup.class;
                    break;
                case R.id.rl_about_us:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_aboutUsBtnClicked");
                    clazz = ZRActivityAboutUs.class;
                    break;
                case R.id.rl_risk_evaluation:
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_mine_riskEvaluationBtnClicked");
                    // Must equal the case handled in onActivityResult, or the returned evaluation
                    // type is ignored.
                    requestCode = 273;
                    // With no profile loaded, or an empty risk level according to
                    // Validator.isEmptyAmount, the guide screen opens. Otherwise the evaluation
                    // screen opens directly.
                    if (userInfo == null || Validator.isEmptyAmount(userInfo.riskLevel)) {
                        clazz = ZRActivityRiskEvaluationGuide.class;
                    } else {
                        clazz = ZRActivityRiskEvaluation.class;
                    }
                    break;
                default:
                    break;
            }
            // Runs after the switch for every branch, so each case only has to pick clazz and add
            // extras.
            intent.setClass(activity, clazz);

            // Only the risk-evaluation entry changes requestCode, so it is the only one started
            // for a result.
            if (requestCode != defaultRequestCode) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Both parts read the current state on their own, so showData and showError can simply redraw
     * everything.
     */
    private void refreshView() {
        updateUserInfo();
        updateActivityIcon();
    }

    private void updateActivityIcon() {
        ActivitiesModel model = ZRDataEngine.getInstance().getActivitiesModel();
        // The badge is left unchanged when no activities model is cached or the view is unbound.
        // It is shown only while the invitation activity id is within its duration.
        if (model != null && imgActivityIcon != null) {
            if (model.isInDuration(ZRApiInit.getInstance().getInvitationActivityId())) {
                imgActivityIcon.setVisibility(View.VISIBLE);
            } else {
                imgActivityIcon.setVisibility(View.GONE);
            }
        }
    }

    private void updateUserInfo() {
        if (tvNickname != null) {
            // With a null userInfo the header returns to the logged-out look: the placeholder
            // icon, empty texts and the not-logged-in label.
            if (userInfo == null) {
                tvNickname.setVisibility(View.GONE);
                tvNotLogin.setVisibility(View.VISIBLE);
                Picasso.with(context).load(R.mipmap.icon_header).into(imgHeadIcon);
                tvNickname.setText("");
                tvAmount.setText("");
                tvRiskEvaluationType.setText("");
            } else {
                tvNickname.setVisibility(View.VISIBLE);
                // The total is passed through AppUtils' grouping formatter, and the currency
                // suffix " 元" is appended.
                tvAmount.setText(AppUtils.formatGroupedAmountString(userInfo
                        .groupProperty.propertyTotalAmount) + " 元");
                tvRiskEvaluationType.setText(userInfo.riskEvaluationType);
                tvNotLogin.setVisibility(View.GONE);
                // The avatar address is the configured image prefix followed by the stored avatar
                // path. R.mipmap.icon_header is the fallback image.
                ImageLoadHelper.getInstance().displayImage(
                        ZRApiInit.getInstance().getImageUrlPrefix()
                        + userInfo.avatar.get(), imgHeadIcon, R.mipmap.icon_header);
                String name = userInfo.nickName.get();
                // When the nickname is empty, the masked phone number is shown in its place.
                if (TextUtils.isEmpty(name)) {
                    name = AppUtils.maskPhone(userInfo.phone.get());
                }
                tvNickname.setText(name);
            }

        }

    }

    @Override
    public void showData(Object data) {
        // The presenter's data is expected to be a PersonalInfo. Any other type fails this cast.
        userInfo = (PersonalInfo) data;

        PersonalInfo info = ZRDataEngine.getInstance().getPersonalInfo();
        // The cached PersonalInfo in ZRDataEngine overrides the loaded avatar when the loaded one
        // is empty or equal to it. For example, a loaded empty avatar with a cached path x ends up
        // as x. With nothing cached, the loaded values stay as they are.
        if (info != null && (TextUtils.isEmpty(userInfo.avatar.get())
            || userInfo.avatar.get().equals(info.avatar.get()))) {
            userInfo.avatar.set(info.avatar.get());
        }
        if (info != null && (TextUtils.isEmpty(userInfo.nickName.get())
            || userInfo.nickName.get().equals(info.nickName.get()))){
            userInfo.nickName.set(info.nickName.get());
        }

        // The loaded risk level is saved to preferences under "riskLevel" on every successful
        // load.
        PreferenceUtil.putString(context, "riskLevel", userInfo.riskLevel);

        refreshView();
    }

    @Override
    public void showError(String message) {
        // A failed load is treated like being logged out, and the header is cleared by
        // updateUserInfo's null branch.
        userInfo = null;
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 273:
                    // Only a successful risk-evaluation result with returned data and a loaded
                    // profile updates anything. The type comes from the returned intent, while the
                    // level comes from the current userInfo.
                    if (data != null && userInfo != null) {
                        String riskEvaluationType = data.getStringExtra(
                                "riskEvaluationType");
                        String riskLevel = userInfo.getRiskLevel();

                        // The cached PersonalInfo from ZRDataEngine is changed, not userInfo. The
                        // screen shows the change once the next load in onStart arrives through
                        // showData.
                        ZRDataEngine.getInstance().getPersonalInfo().riskEvaluationType =
                                riskEvaluationType;
                        ZRDataEngine.getInstance().getPersonalInfo().riskLevel = riskLevel;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * -200 is used only as an "ignore the result" marker, and onClick compares against it to pick
     * startActivity.
     */
    private int defaultRequestCode = -200;

    /**
     * Opens the login screen for a result under the given code, with a slide-up enter animation
     * and a still exit animation.
     */
    public void gotoLogin(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, ZRActivityLogin.class);
        startActivityForResult(intent, requestCode);
        // The animations are looked up by name through ResourceUtil rather than by R constants.
        activity.overridePendingTransition(
                ResourceUtil.getResourceId("push_up_in", "anim"),
                ResourceUtil.getResourceId("anim_still", "anim"));
    }

}
