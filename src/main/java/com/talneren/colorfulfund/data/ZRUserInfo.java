/*
 * Wraps account and asset requests on one lazily created instance: each method enqueues an
 * ApiService call and either reports through UserInfoCallBack or stores the result in
 * ZRDataEngine. Login reads the JSON answer twice, once as Login for the sid and once for its
 * "userInfo" member, which fills the shared PersonalInfo before ZRDataEngine announces the login.
 * Registration chains into login with the same credentials. The two asset queries differ only in
 * the fund code they take from ZRApiInit. The experience-benefit query parses one answer into two
 * models and then signals subscribers.
 */
package com.talneren.colorfulfund.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.data.model.activity.ActivitiesModel;
import com.talneren.colorfulfund.data.model.activity.UserExperienceBenfitModel;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.GetUserMainPageInfo4C1_7;
import com.talneren.colorfulfund.data.response.trade.GetUserPoAssetInfo4C;
import com.talneren.colorfulfund.data.response.user.Login;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.PreferenceUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 登录、注册及用户资产、体验金活动信息
 */
public class ZRUserInfo {
    /**
     * A single Gson instance, shared by every parse in this class.
     */
    private static final Gson GSON = new Gson();
    private static ZRUserInfo instance;

    /**
     * The result is a Login for the login and registration paths, and a GetUserPoAssetInfo4C for
     * the asset queries; errors pass on only the message and drop the code.
     */
    public interface UserInfoCallBack {
        void onUserInfo(Object result);

        void onUserInfoError(String msg);
    }

    public static synchronized ZRUserInfo getInstance() {
        if (instance == null) {
            instance = new ZRUserInfo();
        }
        return instance;
    }

    /**
     * 登录成功后保存 sid，并把用户信息（应答的 userInfo）存入 ZRDataEngine
     */
    public void doLogin(final UserInfoCallBack callBack, final String phone, String password) {
        ApiService.getInstance().login(phone, password).enqueue(new ApiCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject result) {
                Login login = GSON.fromJson(result, Login.class);
                // The sid is saved before the user info is read, so it is stored even when the
                // answer has no "userInfo".
                PreferenceUtil.putString(ZRApplication.instance, "sid", login.sid);
                // A missing "userInfo" member makes get return null, and Gson turns a null element
                // into a null user, which the check below handles.
                GetUserMainPageInfo4C1_7.UserInfo user = GSON.fromJson(result.get("userInfo"), GetUserMainPageInfo4C1_7.UserInfo.class);
                // The shared PersonalInfo instance is reused, so when the answer has no user, the
                // userId, avatar and nickName of an earlier login stay in place.
                PersonalInfo info = PersonalInfo.getInstance();
                // The phone number comes from the argument, not from the answer.
                info.phone.set(phone);
                if (user != null) {
                    // String.valueOf turns the id into text whatever its type, so 1024 becomes
                    // "1024".
                    info.userId.set(String.valueOf(user.userId));
                    info.avatar.set(user.photoURL);
                    info.nickName.set(user.nickName);
                }
                // The info is published before the callback runs, so login observers already see
                // the user when the caller is told.
                ZRDataEngine.getInstance().setPersonalInfo(info);
                // The caller gets the Login object, not the PersonalInfo.
                callBack.onUserInfo(login);
            }

            @Override
            public void onError(String code, String msg) {
                callBack.onUserInfoError(msg);
            }
        });
    }

    /**
     * 注册成功后用同一手机号和密码登录
     */
    public void doRegisterAndLogin(final UserInfoCallBack callBack, final String mobile, final String password, String msgAuthCode) {
        // On success the callback is not called here; it is called only once, by the login that
        // follows.
        ApiService.getInstance().registerAcc(mobile, password, msgAuthCode).enqueue(new ApiCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject result) {
                // The registration answer itself is ignored; only the login outcome reaches the
                // callback.
                doLogin(callBack, mobile, password);
            }

            @Override
            public void onError(String code, String msg) {
                // A failed registration ends the chain, and no login is tried.
                callBack.onUserInfoError(msg);
            }
        });
    }

    /**
     * The wish and education queries differ only in the fund code they read from ZRApiInit.
     */
    public void getWishUserPoAssetInfo(UserInfoCallBack callBack) {
        getPoAssetInfo(ApiService.getInstance().getPoAssetInfo(ZRApiInit.getInstance().getWishFundCode()), callBack);
    }

    public void getEduUserPoAssetInfo(UserInfoCallBack callBack) {
        getPoAssetInfo(ApiService.getInstance().getPoAssetInfo(ZRApiInit.getInstance().getEduFundCode()), callBack);
    }

    /**
     * Shared by both asset queries: success passes the parsed result on, and failure passes only
     * the message.
     */
    private void getPoAssetInfo(Call<ResponseBody> call, final UserInfoCallBack callBack) {
        call.enqueue(new ApiCallback<GetUserPoAssetInfo4C>(GetUserPoAssetInfo4C.class) {
            @Override
            public void onSuccess(GetUserPoAssetInfo4C result) {
                callBack.onUserInfo(result);
            }

            @Override
            public void onError(String code, String msg) {
                callBack.onUserInfoError(msg);
            }
        });
    }

    /**
     * 体验金活动信息及各活动是否在活动期内，存入 ZRDataEngine
     */
    public void getUserExperienceBenfitActivityInfo() {
        // The activity id comes from ZRApiInit, so its configuration must be loaded before this
        // runs.
        String activityId = ZRApiInit.getInstance().getExperienceBenfitActivityId();
        ApiService.getInstance().getUserExperienceBenfitActivityInfo(activityId).enqueue(new ApiCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onSuccess(JsonObject result) {
                // The same JSON is parsed into two models, and each model keeps only the fields it
                // declares.
                ZRDataEngine.getInstance().setUserExperienceBenfitModel(GSON.fromJson(result, UserExperienceBenfitModel.class));
                ZRDataEngine.getInstance().setActivitiesModel(GSON.fromJson(result, ActivitiesModel.class));
                // Each successful load pushes TRUE through the signal's subject, after both models
                // are stored.
                ZRDataEngine.getInstance().subject_user_join_status_change.subject.onNext(Boolean.TRUE);
            }

            @Override
            public void onError(String code, String msg) {
                // A failure is only logged, and the models keep their previous values.
                Logger.error("获取体验金活动信息失败->code:" + code + " msg:" + msg);
            }
        });
    }
}
