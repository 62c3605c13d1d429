/*
 * Builds every backend request of the app in one singleton that has no state beyond its own
 * instance. Most methods pair an endpoint key with form fields and hand them to post. post turns
 * the key into a URL through ZRApiInit and the fields through ApiManager.fields, and returns an
 * unsent Retrofit Call that the caller enqueues, as the presenters do with ApiCallback. Six
 * methods instead return RxJava Observables built by onMain from handler objects. Their work
 * starts only on subscription, runs on the io scheduler and reports on the Android main thread.
 * get and getObservable take a full URL rather than an endpoint key.
 */
package com.talneren.colorfulfund.network;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.response.fortunemanager.GetFortuneMgrMsgList4C;
import com.talneren.colorfulfund.data.response.fortunemanager.GetUnreadNo4FortuneMgrMsg4C;
import com.talneren.colorfulfund.data.response.fortunemanager.ResetUnreadNo4FortuneMgrMsg;
import com.talneren.colorfulfund.data.response.trade.IsFirstBindCard;
import com.talneren.colorfulfund.data.response.user.RefreshUserSession;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有接口的入口：每个方法向 ZRApiInit 中同名的地址 POST 表单，字段名即参数名，另附 sid 和 deviceid。
 */
public class ApiService {
    /**
     * Created lazily on the first getInstance call; ApiService declares no other fields, so every
     * caller shares this one object.
     */
    private static ApiService instance;

    /**
     * synchronized so that two threads arriving first at the same moment cannot each create an
     * instance; every later call still takes the class lock.
     */
    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    /**
     * Each caller here passes its own Java method name as method, which is also the key looked up
     * in ZRApiInit for the URL. fields alternate name, value, name, value, with each name a string
     * literal just before its value. Callers with no fields pass an empty array.
     */
    private Call<ResponseBody> post(String method, Object... fields) {
        return RetrofitProvider.getApi().post(ZRApiInit.getInstance().getUrlByKey(method), ApiManager.fields(fields));
    }

    /**
     * Observable.create calls onSubscribe only when subscribed, and again for each subscriber.
     * subscribeOn(io) moves that call off the caller's thread, and observeOn(mainThread) delivers
     * results and errors on the Android main thread, where views may be touched.
     */
    private static <T> Observable<T> onMain(Observable.OnSubscribe<T> onSubscribe) {
        return Observable.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike post, the url is used as given, with no key lookup and no form fields, and the Call
     * is returned unsent.
     */
    public Call<ResponseBody> get(String url) {
        return RetrofitProvider.getApi().get(url);
    }

    /**
     * This is the Observable form of get: KeyedResultHandlerD runs on an io thread at
     * subscription, and subscribers receive the whole Response, status included, on the main
     * thread.
     */
    public Observable<Response<ResponseBody>> getObservable(String url) {
        return onMain(KeyedResultHandlerD.create(url));
    }

    /**
     * sessionToken is handed to the handler instead of going through post as a form field.
     */
    public Observable<GetUnreadNo4FortuneMgrMsg4C> getUnreadNo(String sessionToken) {
        return onMain(KeyedResultHandler.create(sessionToken));
    }

    public Observable<ResetUnreadNo4FortuneMgrMsg> resetUnreadNo(String sessionToken) {
        return onMain(KeyedResultHandlerB.create(sessionToken));
    }

    public Observable<GetFortuneMgrMsgList4C> getFortuneMgrMsgList(String pageIndex) {
        return onMain(KeyedResultHandlerC.create(pageIndex));
    }

    /**
     * These no-argument variants take their handler from getInstance, while the keyed variants
     * above create a new one per call.
     */
    public Observable<RefreshUserSession> refreshUserSession() {
        return onMain(NoArgResultHandlerA.getInstance());
    }

    public Observable<IsFirstBindCard> isFirstBindCard() {
        return onMain(NoArgResultHandlerB.getInstance());
    }

    /**
     * The password goes out unchanged in the field password. A Retrofit Call runs only once, so a
     * retry needs call.clone().
     */
    public Call<ResponseBody> login(String phone, String password) {
        return post("login", "phone", phone, "password", password);
    }

    public Call<ResponseBody> registerAcc(String mobile, String password, String msgAuthCode) {
        return post("registerAcc", "mobile", mobile, "password", password, "msgAuthCode", msgAuthCode);
    }

    public Call<ResponseBody> getUserExperienceBenfitActivityInfo(String activityId) {
        return post("getUserExperienceBenfitActivityInfo", "activityId", activityId);
    }

    public Call<ResponseBody> prepareRegisterAcc(String mobile) {
        return post("prepareRegisterAcc", "mobile", mobile);
    }

    public Call<ResponseBody> getLoginPwdVcode(String mobileNum) {
        return post("getLoginPwdVcode", "mobileNum", mobileNum);
    }

    public Call<ResponseBody> resetLoginPwd(String mobileNum, String verifyCode, String loginPwd) {
        return post("resetLoginPwd", "mobileNum", mobileNum, "verifyCode", verifyCode, "loginPwd", loginPwd);
    }

    /**
     * No fields of its own: post receives an empty fields array.
     */
    public Call<ResponseBody> logoff() {
        return post("logoff");
    }

    /**
     * SettingPresenter.updateUserInfo passes its nickName and avatar here, so they go out as
     * infoCode and infoContent in that order.
     */
    public Call<ResponseBody> updateUserInfo(String infoCode, String infoContent) {
        return post("updateUserInfo", "infoCode", infoCode, "infoContent", infoContent);
    }

    public Call<ResponseBody> sendFeedback(String content, String contact) {
        return post("sendFeedback", "content", content, "contact", contact);
    }

    /**
     * showType is the only int parameter in this class. Like the long and boolean values below, it
     * is boxed into the Object varargs, and how it is written out is up to ApiManager.fields.
     */
    public Call<ResponseBody> getBannerList(int showType) {
        return post("getBannerList", "showType", showType);
    }

    /**
     * Both are Strings, so callers convert page numbers themselves; a swapped call still compiles
     * and sends the size as the index.
     */
    public Call<ResponseBody> getPostList(String pageSize, String pageIndex) {
        return post("getPostList", "pageSize", pageSize, "pageIndex", pageIndex);
    }

    public Call<ResponseBody> getAppHomeHeader() {
        return post("getAppHomeHeader");
    }

    public Call<ResponseBody> getAppHomePoEntrance() {
        return post("getAppHomePoEntrance");
    }

    public Call<ResponseBody> searchFundRating(String fundStr) {
        return post("searchFundRating", "fundStr", fundStr);
    }

    public Call<ResponseBody> rateFund(String detailFundStr) {
        return post("rateFund", "detailFundStr", detailFundStr);
    }

    public Call<ResponseBody> getFundDetails(String fundCode) {
        return post("getFundDetails", "fundCode", fundCode);
    }

    public Call<ResponseBody> getWealthHousekeeperInfo() {
        return post("getWealthHousekeeperInfo");
    }

    public Call<ResponseBody> getPoNavHistory(String poId, String statisDays) {
        return post("getPoNavHistory", "poId", poId, "statisDays", statisDays);
    }

    public Call<ResponseBody> getPoAdjustBriefHistory(String userPoId, String pageIndex) {
        return post("getPoAdjustBriefHistory", "userPoId", userPoId, "pageIndex", pageIndex);
    }

    public Call<ResponseBody> getPoManagerMessages() {
        return post("getPoManagerMessages");
    }

    /**
     * reqJson is JSON text built by the caller and sent as the single form field reqJson, as
     * createShareAlbum also does.
     */
    public Call<ResponseBody> adjustPo(String reqJson) {
        return post("adjustPo", "reqJson", reqJson);
    }

    public Call<ResponseBody> getFundPoInfo(String poCode) {
        return post("getFundPoInfo", "poCode", poCode);
    }

    /**
     * The estimate takes buyAmount as a String and poId, while buyPo takes poPrice as a long and
     * poCode, so the two calls carry the amount in different Java types.
     */
    public Call<ResponseBody> estimateBuyFundFee(String poId, String payId, String buyAmount, boolean isOptimizedProductEvaluationValid) {
        return post("estimateBuyFundFee", "poId", poId, "payId", payId, "buyAmount", buyAmount,
                "isOptimizedProductEvaluationValid", isOptimizedProductEvaluationValid);
    }

    /**
     * poPrice and useCFBamount are adjacent longs, so a caller can swap them without a compile
     * error; each value lands in the field named just before it.
     */
    public Call<ResponseBody> buyPo(String poCode, String paymentId, long poPrice, long useCFBamount, String tradePwd, boolean isEvaluationValid) {
        return post("buyPo", "poCode", poCode, "paymentId", paymentId, "poPrice", poPrice, "useCFBamount", useCFBamount,
                "tradePwd", tradePwd, "isEvaluationValid", isEvaluationValid);
    }

    public Call<ResponseBody> rechargeDuocaiBao(String paymentId, long txnAmount, String tradingPwd) {
        return post("rechargeDuocaiBao", "paymentId", paymentId, "txnAmount", txnAmount, "tradingPwd", tradingPwd);
    }

    public Call<ResponseBody> getDuocaiBaoRechargeInfo() {
        return post("getDuocaiBaoRechargeInfo");
    }

    // the argument order ZRActivityFixedInvestment passes through PoFundPresenter.createPoInvest
    public Call<ResponseBody> createPoInvestPlan(String poCode, String amount, long paymentId, long paymentMode,
                                                 String tradePwd, boolean isEvaluationValid, long dateType, long dateDay) {
        // paymentId with paymentMode, and dateType with dateDay, are pairs of adjacent longs, so a
        // reordered call still compiles; when editing, keep every name literal directly before its
        // value.
        return post("createPoInvestPlan", "poCode", poCode, "amount", amount, "paymentId", paymentId,
                "paymentMode", paymentMode, "tradePwd", tradePwd, "isEvaluationValid", isEvaluationValid,
                "dateType", dateType, "dateDay", dateDay);
    }

    public Call<ResponseBody> joinExperience(String benefitName, String phoneNum) {
        return post("joinExperience", "benefitName", benefitName, "phoneNum", phoneNum);
    }

    public Call<ResponseBody> getUserPoRedeemableInfo(String poCode) {
        return post("getUserPoRedeemableInfo", "poCode", poCode);
    }

    /**
     * userPaymentId and paymentMode are adjacent longs, so swapping them compiles. redeemAmount (a
     * String) and redeemAll (a boolean) are both sent on every call, whatever their values.
     */
    public Call<ResponseBody> redeemPo(String poCode, String redeemAmount, boolean redeemAll, String tradePwd, long userPaymentId, long paymentMode) {
        return post("redeemPo", "poCode", poCode, "redeemAmount", redeemAmount, "redeemAll", redeemAll, "tradePwd", tradePwd,
                "userPaymentId", userPaymentId, "paymentMode", paymentMode);
    }

    public Call<ResponseBody> getDuocaiBaoRedeem() {
        return post("getDuocaiBaoRedeem");
    }

    /**
     * withdrawAmount is a String and userPaymentId and withdrawType are adjacent longs; the trade
     * password comes last here but fourth in redeemPo.
     */
    public Call<ResponseBody> redeemDuocaiBao(String withdrawAmount, long userPaymentId, long withdrawType, String tradePwd) {
        return post("redeemDuocaiBao", "withdrawAmount", withdrawAmount, "userPaymentId", userPaymentId, "withdrawType", withdrawType,
                "tradePwd", tradePwd);
    }

    public Call<ResponseBody> getDuocaiBaoMainPage() {
        return post("getDuocaiBaoMainPage");
    }

    public Call<ResponseBody> getUserMainPage() {
        return post("getUserMainPage");
    }

    public Call<ResponseBody> getUserTotalPoAssetInfo() {
        return post("getUserTotalPoAssetInfo");
    }

    public Call<ResponseBody> getUserPoAssetInfo(String userId) {
        return post("getUserPoAssetInfo", "userId", userId);
    }

    public Call<ResponseBody> getPoAssetInfo(String poCode) {
        return post("getPoAssetInfo", "poCode", poCode);
    }

    public Call<ResponseBody> getUserPoFundAssetWeight(String poId) {
        return post("getUserPoFundAssetWeight", "poId", poId);
    }

    public Call<ResponseBody> getTradeHistory() {
        return post("getTradeHistory");
    }

    public Call<ResponseBody> getSubTradeHistory(String orderId) {
        return post("getSubTradeHistory", "orderId", orderId);
    }

    public Call<ResponseBody> getUserInvestPlanList() {
        return post("getUserInvestPlanList");
    }

    public Call<ResponseBody> terminateInvestPlan(String investPlanId, String tradePwd) {
        return post("terminateInvestPlan", "investPlanId", investPlanId, "tradePwd", tradePwd);
    }

    public Call<ResponseBody> cancelPoOrder(String orderId, String tradePwd) {
        return post("cancelPoOrder", "orderId", orderId, "tradePwd", tradePwd);
    }

    public Call<ResponseBody> getUserPoList() {
        return post("getUserPoList");
    }

    /**
     * The expiry year and month are separate String fields next to the card number and
     * securityCode.
     */
    public Call<ResponseBody> prepareBindPayment(String bankName, String cardNum, String validYear, String validMonth, String securityCode) {
        return post("prepareBindPayment", "bankName", bankName, "cardNum", cardNum, "validYear", validYear, "validMonth", validMonth,
                "securityCode", securityCode);
    }

    /**
     * This is the only post here that sends sessionToken as a form field; its seven parameters are
     * all Strings, so ordering mistakes compile.
     */
    public Call<ResponseBody> bindBankCard(String sessionToken, String prepareBindResult, String appVerify, String phoneNo,
                                           String smsVerifyCode, String bankIconUrl, String pkgSource) {
        return post("bindBankCard", "sessionToken", sessionToken, "prepareBindResult", prepareBindResult, "appVerify", appVerify,
                "phoneNo", phoneNo, "smsVerifyCode", smsVerifyCode, "bankIconUrl", bankIconUrl, "pkgSource", pkgSource);
    }

    public Call<ResponseBody> setTransPwd(String password) {
        return post("setTransPwd", "password", password);
    }

    public Call<ResponseBody> prepareChangeTransPwd(String mobileNum, String verifyCode, String idCard, String newTradingPwd) {
        return post("prepareChangeTransPwd", "mobileNum", mobileNum, "verifyCode", verifyCode, "idCard", idCard,
                "newTradingPwd", newTradingPwd);
    }

    public Call<ResponseBody> changeTransPwd(String changePwdAuthCode, String newTradingPwd, String idCard) {
        return post("changeTransPwd", "changePwdAuthCode", changePwdAuthCode, "newTradingPwd", newTradingPwd, "idCard", idCard);
    }

    public Call<ResponseBody> getSurveyList() {
        return post("getSurveyList");
    }

    public Call<ResponseBody> evaluateUserRiskLevel(String msgAuthCode) {
        return post("evaluateUserRiskLevel", "msgAuthCode", msgAuthCode);
    }

    public Call<ResponseBody> getRiskLevelInfo() {
        return post("getRiskLevelInfo");
    }

    public Call<ResponseBody> getTagPostList(String tagId, String pageIndex) {
        return post("getTagPostList", "tagId", tagId, "pageIndex", pageIndex);
    }

    public Call<ResponseBody> getPostInfo(String postId, long investorId) {
        return post("getPostInfo", "postId", postId, "investorId", investorId);
    }

    public Call<ResponseBody> createCollection(String postId) {
        return post("createCollection", "postId", postId);
    }

    public Call<ResponseBody> getCollectionList(String pageIndex) {
        return post("getCollectionList", "pageIndex", pageIndex);
    }

    public Call<ResponseBody> createThumb(String postId) {
        return post("createThumb", "postId", postId);
    }

    public Call<ResponseBody> addVisitCount(String targetId, String targetTypeId) {
        return post("addVisitCount", "targetId", targetId, "targetTypeId", targetTypeId);
    }

    public Call<ResponseBody> getCommentList(String articleId) {
        return post("getCommentList", "articleId", articleId);
    }

    public Call<ResponseBody> createComment(String articleId, String content) {
        return post("createComment", "articleId", articleId, "content", content);
    }

    public Call<ResponseBody> createReport(String commentId) {
        return post("createReport", "commentId", commentId);
    }

    public Call<ResponseBody> getGrowingPicList() {
        return post("getGrowingPicList");
    }

    public Call<ResponseBody> createShareAlbum(String reqJson) {
        return post("createShareAlbum", "reqJson", reqJson);
    }

    /**
     * All four are Strings, including startInvestDate, which is sent in whatever format the caller
     * gives; createPoInvestPlan sends its date choices as longs instead.
     */
    public Call<ResponseBody> createInvestmentPlan(String poCode, String periodicalAmount, String investmentCycle, String startInvestDate) {
        return post("createInvestmentPlan", "poCode", poCode, "periodicalAmount", periodicalAmount, "investmentCycle", investmentCycle,
                "startInvestDate", startInvestDate);
    }

    public Call<ResponseBody> getWishDoneLists(String fundCode) {
        return post("getWishDoneLists", "fundCode", fundCode);
    }
}
