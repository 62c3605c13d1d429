/*
 * Fetches a startup configuration document over the network and flattens its sections into one
 * shared key-value map of URLs, codes and flags, which the many getters then read. getNetApiList
 * makes the request, tries to decrypt the reply and falls back to plain text, then fills the map
 * through apiJsonParse. When the transport fails, tryAgain moves on to a second and then a third
 * address with new connect timeouts, and after that shows a blocking error dialog. If the map is
 * empty, getUrlByKey rebuilds it from the copy stored in preferences under "api_init".
 * saveTempData and loadTempData carry the map through a Bundle.
 */
package com.talneren.colorfulfund.data;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.callback.ApiInitCallback;
import com.talneren.colorfulfund.data.model.fund.BankCode;
import com.talneren.colorfulfund.data.model.fund.BankInfo;
import com.talneren.colorfulfund.manager.ActivityManager;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.network.RetrofitProvider;
import com.talneren.colorfulfund.support.ApiConfig;
import com.talneren.colorfulfund.support.DesCipher;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.support.PreferenceUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Desc: 通过api接口获取到的固定数据
 */
public class ZRApiInit {
    private static final String TAG = ZRApiInit.class.getSimpleName();
    private static ZRApiInit sInstance = null;
    /**
     * Static, so the map is shared by every caller; loadTempData replaces it. Most values are
     * Strings, but "bankList" holds a JSONArray, "bankCode" a JSONObject and "isFundRatingShow" a
     * Boolean.
     */
    private static ZRSerializableMap urls = new ZRSerializableMap();
    /**
     * Parsed lazily and cached: once set, it is not rebuilt when the map changes later.
     */
    private BankInfo bankInfo;
    private BankCode bankCode = null;
    private ZRUpdateInfo updateInfo;
    /**
     * Marks which address the last request used: 1 is the caller's URL, 2 the second address and 3
     * the third. Only tryAgain changes it, and only by incrementing.
     */
    private int tryTimes = 1;

    /**
     * Synchronized on the class, so two threads calling this for the first time still create only
     * one instance.
     */
    public static final synchronized ZRApiInit getInstance() {
        if (sInstance == null) {
            sInstance = new ZRApiInit();
        }
        return sInstance;
    }

    /**
     * The Bundle holds the map itself under "api_init", the same key loadTempData reads back.
     */
    public final synchronized Bundle saveTempData() {
        Bundle b = new Bundle();
        b.putSerializable("api_init", urls);
        return b;
    }

    public final synchronized void loadTempData(Bundle b) {
        // The Bundle must come from saveTempData, because the value is cast straight to
        // ZRSerializableMap.
        urls = (ZRSerializableMap) b.getSerializable("api_init");
    }

    /**
     * 从预存的map中获取url，map为空时先从本地缓存的api_init数据中解析
     *
     * @param key url的键
     */
    public String getUrlByKey(String key) {
        // Starts as "", so if the map can't be filled at all the caller gets an empty string.
        String result = "";

        // An empty map means nothing has been parsed in this process yet. It is rebuilt from the
        // stored JSON, and the stored "sid" is cleared each time this happens.
        if (urls.getMap().size() == 0) {
            Logger.error("urls.size()->" + urls.getMap().size());
            PreferenceUtil.putString(ZRApplication.instance, "sid", "");
            String apiStr = PreferenceUtil.getString4(ZRApplication.instance, "api_init");
            Logger.error(apiStr);
            try {
                apiJsonParse(apiStr);
            } catch (JSONException e) {
                e.printStackTrace();
                // If parsing fails, the error dialog is shown, and entries put into the map before
                // the failure stay there.
                initError();
            }
            Logger.error("urls.size()->" + urls.getMap().size());
        }

        if (urls.getMap().size() > 0) {
            // The value is cast to String, so only use this method for string-valued keys. A
            // missing key gives null; isEmpty treats null as empty, so it is logged and null is
            // returned.
            result = (String) urls.getMap().get(key);
        }

        if (TextUtils.isEmpty(result)) {
            Logger.error("get http url fail, key is ->" + key);
        }
        return result;
    }

    /**
     * 获取分享URL接口地址
     */
    public String getShareHost() {
        String api = getUrlByKey("ShareHost");
        // Adds a trailing slash so callers can append paths directly, for example "abc" becomes
        // "abc/". An empty or null value is returned unchanged.
        if (!TextUtils.isEmpty(api) && !api.endsWith("/")) {
            api += "/";
        }

        return api;
    }

    /**
     * API图片和作者需要使用的URL
     */
    public String getHost() {
        String result = getUrlByKey("host");
        if (!TextUtils.isEmpty(result) && !result.endsWith("/")) {
            result += "/";
        }
        return result;
    }

    /**
     * The image, author and web prefixes all come from the single "host" entry.
     */
    public String getImageUrlPrefix() {
        return getHost();
    }

    public String getAuthorUrlPrefix() {
        return getHost();
    }

    public String getWebUrlPrefix() {
        return getHost();
    }

    public String getPoChartDefault() {
        return getUrlByKey("pochart_default");
    }

    /**
     * 获取基金交易协议
     */
    public String getFundTradeProtocal() {
        return getUrlByKey("trade");
    }

    /**
     * 获取合作协议
     */
    public String getCooperationProtocal() {
        return getUrlByKey("cooperation");
    }

    /**
     * 获取支付协议
     */
    public String getPaymentProtocal() {
        return getUrlByKey("payment");
    }

    /**
     * 获取注册协议
     */
    public String getRegProtocal() {
        return getUrlByKey("reg");
    }

    /**
     * 获取隐私条款
     */
    public String getPrivacyclauseProtocal() {
        return getUrlByKey("privacyclause");
    }

    /**
     * 获取盈米宝地址
     */
    public String getYingmibao() {
        return getUrlByKey("yingmibao");
    }

    /**
     * 获取盈米资讯地址
     */
    public String getYingmiinfo() {
        return getUrlByKey("yingmiinfo");
    }

    /**
     * 获取帮助链接
     */
    public String getHelpLink() {
        return getUrlByKey("index");
    }

    /**
     * 获取客服链接
     */
    public String getServiceLink() {
        return getUrlByKey("kefu");
    }

    /**
     * 获取关于多采宝
     */
    public String getAboutDuocaiBaoLink() {
        return getUrlByKey("aboutduocaibao");
    }

    /**
     * 我们的APP
     */
    public String getOurApp() {
        return getUrlByKey("ourApp");
    }

    /**
     * 我们的公司
     */
    public String getOurCompany() {
        return getUrlByKey("ourCompany");
    }

    /**
     * 关于多采
     */
    public String getAboutDuoCai() {
        return getUrlByKey("aboutduocai");
    }

    /**
     * 加入我们
     */
    public String getJoinUs() {
        return getUrlByKey("joinus");
    }

    /**
     * 加入我们H5
     */
    public String getJoinUsH5() {
        return getUrlByKey("joinus_h5");
    }

    /**
     * 获取广告配置
     */

    public String getAds() {
        return getUrlByKey("ads");
    }

    /**
     * 获取手机识别规则
     */

    public String getMobileRule() {
        return getUrlByKey("mobilerule");
    }

    /**
     * 获取连续投资说明H5
     */

    public String getPeriodicInvest() {
        return getUrlByKey("periodicInvest");
    }

    /**
     * 获取支持的银行卡
     */
    public BankInfo getBankInfo() {

        try {
            if(bankInfo == null) {
                // A missing entry passes null to parseJson. If parsing throws, bankInfo stays null
                // and the next call tries again.
                JSONArray jsonArray = (JSONArray) urls.getMap().get("bankList");

                bankInfo = new BankInfo().parseJson(jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bankInfo;
    }

    /**
     * 获取银行卡的名称和代码
     */
    public BankCode getBankCode() {
        try {
            if(bankCode == null){
                // Each key of the object becomes a code and its value a name. For example
                // {"001":"X"} adds one entry with code "001" and name "X". With no "bankCode"
                // entry, null is returned and the next call tries again.
                JSONObject jsonObject = (JSONObject) urls.getMap().get("bankCode");
                if(jsonObject != null){
                    bankCode = new BankCode();
                    Iterator<?>it = jsonObject.keys();
                    while(it.hasNext()){
                        String key = it.next().toString();
                        String value = jsonObject.optString(key);
                        BankCode bank = new BankCode();
                        bank.setCode(key);
                        bank.setName(value);
                        bankCode.getDatas().add(bank);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankCode;
    }

    /**
     * 获取心愿理财基金代码
     */
    public String getWishFundCode() {
        return getUrlByKey("wish");
    }

    /**
     * 获取教育理财基金代码
     */
    public String getEduFundCode() {
        return getUrlByKey("edu");
    }

    /**
     * 获取基金评级活动的ACTIVITY_ID
     */
    public String getFundRatingActivityId() {
        return getUrlByKey("fundRatingId");
    }

    /**
     * 获取基金评级url
     */
    public String getFundRatingActivityUrl() {
        return getUrlByKey("fundRatingUrl");
    }

    /**
     * 基金评级是否显示
     */
    public boolean getIsFundRatingActivityShow() {
        Map<String, Object> object = urls.getMap();
        // apiJsonParse stores this as a Boolean, true only when the server's "show" is 1. When the
        // key is absent, the result is false.
        if(object.containsKey("isFundRatingShow")){
            boolean show = (Boolean)object.get("isFundRatingShow");
            return show;
        }
        return false;
    }

    /**
     * 获取邀请有礼的ACTIVITY_ID
     */
    public String getInvitationActivityId() {
        return getUrlByKey("invitationId");
    }

    /**
     * 获取邀请有礼h5页面的链接地址
     */
    public String getInviteuserforappUrl() {
        return getUrlByKey("invitationUrl");
    }

    /**
     * 体验金的ACTIVITY_ID
     */
    public String getExperienceBenfitActivityId() {
        return getUrlByKey("experienceBenfitId");
    }

    /**
     * 体验金H5
     */
    public String getExperienceGoldForAppUrl() {
        return getUrlByKey("experienceBenfitUrl");
    }
    /*
    * @return 体验金产品的 PO CODE
    * */
    public String getExperienceBenfitPoCode(){
        return getUrlByKey("experienceBenfitPoCode");
    }

    /**
     * 获取首页推送入口的配置参数
     * （push-->entranceList-->mainPage）
     */
    public String getMainPageMd5Key() {
        return getUrlByKey("mainPage");
    }

    /**
     * 获取财富管理推送入口的配置参数
     * （push-->entranceList-->fortuneManager)
     */
    public String getFornueMgrPageMd5Key() {
        return getUrlByKey("fortuneManager");
    }

    /**
     * session的刷新时间，未配置时为60
     */
    public long getSessionIntervalTime() {
        String key = getUrlByKey("refreshduration");
        long refreshduration = 0l;
        if (!TextUtils.isEmpty(key)) {
            // Text that is not a number makes Long.valueOf throw NumberFormatException, which this
            // method does not catch.
            refreshduration = Long.valueOf(key);
        }
        // A missing value and an explicit 0 both end up as 60. For example "" gives 0, which
        // becomes 60, while "30" stays 30.
        if (refreshduration == 0) {
            refreshduration = 60;
        }
        return refreshduration;
    }

    /**
     * 获取更新信息
     */
    public ZRUpdateInfo getUpdateInfo() {
        try {
            if(updateInfo == null){
                // An empty "android" entry makes the JSONObject constructor throw. The exception
                // is caught, null is returned, and the next call tries again.
                String jsonString = getUrlByKey("android");
                JSONObject jsonObject = new JSONObject(jsonString);
                updateInfo = new ZRUpdateInfo().initFromJson(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return updateInfo;
    }

    public String getFamilySceneJson() {
        return getUrlByKey("FamilyScene");
    }

    public Observable<String> signal_requestFamilyScene() {
        // Each subscription sends its own request to the URL stored under "FamilyScene". It emits
        // the trimmed body once and then completes, and request errors and read errors both go to
        // onError.
        return Observable.create((Subscriber<? super String> sub) -> {
            ApiService.getInstance().getObservable(getFamilySceneJson())
                    .subscribe(r -> {
                        try {
                            String json = getResponseBody(r).string().trim();
                            sub.onNext(json);
                            sub.onCompleted();
                        } catch (IOException e) {
                            Logger.error(e.getLocalizedMessage());
                            sub.onError(e);
                        }
                    }, t -> {
                        Logger.error(t.getLocalizedMessage());
                        sub.onError(t);
                    });
        });
    }

    private ResponseBody getResponseBody(Response<ResponseBody> response) {
        // Only a 200 body, or the error body of a 405, counts as content. Every other status code
        // gives null.
        int code = response.code();
        ResponseBody responseBody = null;
        if (200 == code ) {
            responseBody = response.body();
        } else if (405 == code) {
            responseBody = response.errorBody();
        }
        return responseBody;
    }

    /**
     * 通过网络获取API数据
     */
    public void getNetApiList(String url, final ApiInitCallback callBack) {
        // Asynchronous: the request is queued, and the callbacks run later on Retrofit's callback
        // executor.
        Call<ResponseBody> call = ApiService.getInstance().get(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    ResponseBody responseBody = getResponseBody(response);
                    String json;
                    // The whole body is read into memory first, so the same bytes can be tried
                    // both as encrypted and as plain data.
                    byte[] bytes =  DesCipher.readAllBytes(responseBody.byteStream());
                    try {
                        // If DES decryption throws, the bytes are read as plain UTF-8 text
                        // instead. Both kinds of reply are therefore accepted.
                        byte[] data = DesCipher.decryptDes(bytes, "x`I0CyBqL3wA76r0LD;pbnQ3sj35fsWvS6vKy0VtSUtRDY=b4ndegx6Dt_]WQ8/`".getBytes());
                        json = new String(data, "utf-8");
                    } catch (Exception e) {
                        Logger.debug("decrypt exception\n" + e.getLocalizedMessage());
                        json = new String(bytes, "utf-8").trim();
                    }

                    // The map is filled before onSuccess runs, so the getters already return the
                    // new values inside the callback. An empty reply is reported as a failure and
                    // is not retried.
                    if (!TextUtils.isEmpty(json)) {
                        apiJsonParse(json);
                        callBack.onSuccess(json);
                    } else {
                        callBack.onFailure("服务器开小差啦～");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callBack.onFailure(e.getMessage());
                    initError();
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailure(e.getMessage());
                    initError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.error(TAG, "网络异常" + t.getMessage());
                tryAgain(callBack);
            }
        });
    }

    /**
     * Adds entries to the existing map without clearing it. Keys from an earlier parse stay unless
     * a later one overwrites them, and any top-level section may be absent.
     */
    private void apiJsonParse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);

        // api
        JSONObject apiobj = root.optJSONObject("api");
        if (apiobj != null) {
            String ShareHost = apiobj.optString("ShareHost");
            urls.getMap().put("ShareHost", ShareHost);

            // Copies every entry of "api", including "ShareHost" again. optString turns values
            // that are not strings into their text form.
            Iterator<?> iterator = apiobj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = apiobj.optString(key);
                urls.getMap().put(key, value);
            }
        }

        // resource
        JSONObject resource = root.optJSONObject("resource");
        if (resource != null) {
            String host = resource.optString("host");
            urls.getMap().put("host", host);

            String pochart_default = resource.optString("pochart_default");
            urls.getMap().put("pochart_default", pochart_default);

            JSONObject protocalObj = resource.optJSONObject("agreement");
            if (protocalObj != null) {
                Iterator<?> it = protocalObj.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value = protocalObj.optString(key);
                    urls.getMap().put(key, value);
                }

            }

            // When "resource" is present, its "help" and "bizintro" objects must be present too,
            // since they are used without a null check.
            JSONObject helpObj = resource.optJSONObject("help");
            String indexUrl = helpObj.optString("index");
            String kefuUrl = helpObj.optString("kefu");
            String aboutduocaibaoUrl = helpObj.optString("aboutduocaibao");
            urls.getMap().put("index", indexUrl);
            urls.getMap().put("kefu", kefuUrl);
            urls.getMap().put("aboutduocaibao", aboutduocaibaoUrl);

            JSONObject videoLinkObj = resource.optJSONObject("videoLink");
            if (videoLinkObj != null) {
                Iterator<?> it = videoLinkObj.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    String value = videoLinkObj.optString(key);
                    urls.getMap().put(key, value);
                }

            }

            JSONObject bizintroObj = resource.optJSONObject("bizintro");
            String periodInvest = bizintroObj.optString("periodicInvest");
            urls.getMap().put("periodicInvest",periodInvest);

            String aboutDuoCai = resource.optString("aboutduocai");
            urls.getMap().put("aboutduocai", aboutDuoCai);

            String joinusUrl = resource.optString("joinus");
            urls.getMap().put("joinus", joinusUrl);

            String joinus_h5Url = resource.optString("joinus_h5");
            urls.getMap().put("joinus_h5", joinus_h5Url);

            String ads = resource.optString("ads");
            urls.getMap().put("ads", ads);

            String mobilerule = resource.optString("mobilerule");
            urls.getMap().put("mobilerule", mobilerule);
            String myAssetsChat = resource.optString("myAssetsChat");
            urls.getMap().put("myAssetsChat", myAssetsChat);
        }


        JSONObject bankInfoObj = root.optJSONObject("bankInfo");
        if(bankInfoObj != null){
            JSONArray bankList = bankInfoObj.optJSONArray("bankList");
            // Kept as raw JSON values rather than strings. getBankInfo and getBankCode read them,
            // and either may be null if its field is missing.
            urls.getMap().put("bankList", bankList);
            JSONObject bankCode = bankInfoObj.optJSONObject("bankCode");
            urls.getMap().put("bankCode", bankCode);
        }

        JSONObject wishObject = root.optJSONObject("poInfo");
        if (wishObject != null) {
            // Each key of "poInfo" goes straight into the flat map, which is where getWishFundCode
            // and getEduFundCode find "wish" and "edu". A key that matches one written earlier
            // overwrites it.
            Iterator<String> iterator = wishObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = wishObject.optString(key);
                urls.getMap().put(key, value);
            }
        }

        JSONObject activityObj = root.optJSONObject("activity");
        if (activityObj != null) {
            JSONObject fundRatingObj = activityObj.optJSONObject("fundRating");
            if (fundRatingObj != null) {
                String fundRatingId = fundRatingObj.optString("id");

                String fundRatingUrl = fundRatingObj.optString("url");
                // optInt returns 0 when "show" is missing, so only an explicit 1 makes the rating
                // activity visible.
                int fundRatingShow = fundRatingObj.optInt("show");
                urls.getMap().put("fundRatingId", fundRatingId);
                urls.getMap().put("fundRatingUrl", fundRatingUrl);
                boolean isShow = fundRatingShow == 1;
                urls.getMap().put("isFundRatingShow", isShow);
            }

            JSONObject invitationObj = activityObj.optJSONObject("invitation");
            if (invitationObj != null) {
                String invitationId = invitationObj.optString("id");

                String invitationUrl = invitationObj.optString("url");

                urls.getMap().put("invitationId", invitationId);
                urls.getMap().put("invitationUrl", invitationUrl);
            }

            JSONObject expereinceObj = activityObj.optJSONObject("experienceBenfit");
            if (expereinceObj != null) {
                String expereinceId = expereinceObj.optString("id");

                String expereinceUrl = expereinceObj.optString("url");

                urls.getMap().put("experienceBenfitId", expereinceId);
                urls.getMap().put("experienceBenfitUrl", expereinceUrl);

                JSONArray posInfoList = expereinceObj.optJSONArray("poInfo");
                // Only the first element of the array is kept as the product code.
                if(posInfoList!=null&&posInfoList.length()>0){
                    String poCode = posInfoList.optString(0);
                    urls.getMap().put("experienceBenfitPoCode", poCode);
                }
            }
        }

        JSONObject pushObj = root.optJSONObject("push");
        if(pushObj != null){
            JSONArray entranceList = pushObj.optJSONArray("entranceList");
            // When "push" is present it must contain "entranceList". Only the names "mainPage" and
            // "fortuneManager" are kept, and if a name appears twice the later entry wins.
            for(int i=0; i<entranceList.length(); i++){
                JSONObject entranceObj = entranceList.optJSONObject(i);
                String name = entranceObj.optString("name");
                String entrance = entranceObj.optString("entrance");
                if(name.equals("mainPage")){
                    urls.getMap().put("mainPage", entrance);
                } else if(name.equals("fortuneManager")){
                    urls.getMap().put("fortuneManager", entrance);
                }
            }
        }

        JSONObject serverObj = root.optJSONObject("server");
        if(serverObj != null){
            JSONObject sessionObj = serverObj.optJSONObject("session");
            // When "server" is present it must contain a "session" object.
            String refreshduration = sessionObj.optString("refreshduration");
            urls.getMap().put("refreshduration", refreshduration);
        }

        JSONObject buildinResource = root.optJSONObject("cocos2d");
        if (buildinResource != null) {
            // The "FamilyScene.json" field is stored under the key "FamilyScene".
            // signal_requestFamilyScene uses it as the URL to request.
            String data = buildinResource.optString("FamilyScene.json");
            urls.getMap().put("FamilyScene", data);
        }

        JSONObject versionInfo = root.optJSONObject("versionInfo");
        if (versionInfo != null) {
            // The "android" object is stored as JSON text, and getUpdateInfo parses it again when
            // first asked.
            String android = versionInfo.optJSONObject("android").toString();
            urls.getMap().put("android", android);
        }
    }

    private void tryAgain(final ApiInitCallback callBack){

        // Traced: the first failure moves tryTimes from 1 to 2 and requests the second address
        // with timeout 10. A second failure moves it from 2 to 3 and requests the third address
        // with timeout 150. A third failure shows the dialog. The counter does not go back down,
        // so once it reaches 3, any later transport failure goes straight to the dialog.
        if(tryTimes == 1){
            // 标记第二次调用
            tryTimes += 1;

            // 设置超时时长
            RetrofitProvider provider = RetrofitProvider.getInstance();
            // Changes the shared provider's connect timeout before the next request is built.
            provider.setConnectTimeout(10L);
            // 第二次请求的地址
            String url = ApiConfig.SECOND_API_URL;
            // 调用网络请求API
            getNetApiList(url, callBack);
        }else if(tryTimes == 2){
            // 标记第三次调用
            tryTimes += 1;

            // 设置超时时长
            RetrofitProvider provider = RetrofitProvider.getInstance();
            provider.setConnectTimeout(150L);

            // 第三次请求的地址
            String url = ApiConfig.THIRD_API_URL;
            // 调用网络请求API
            getNetApiList(url, callBack);
        }else{
            initError();
        }
    }

    private void initError(){
        // The dialog is attached to whatever activity is current. Both buttons finish that
        // activity, and setCancelable(false) means the user can only leave the dialog through a
        // button.
        Activity context = ActivityManager.getInstance().getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("哎呀，服务器开小差了，小弟无能为力啊。");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                context.finish();
            });
            builder.setNegativeButton("取消", (dialogInterface, i) -> {
                context.finish();
            });
            builder.show();
    }
}
