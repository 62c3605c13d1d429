/*
 * Renders one fortune-manager chat message inside a list cell and turns its tappable elements into
 * screen navigation. Two Rx chains on messageData follow the bound item and its message. On the
 * Android main thread, one chain rebuilds the ll_chatcontent children through renderMessages and
 * the other sets the tv_sendtime label. renderMessages creates a text, image, link or button view
 * for each message element and wires clicks to openImagePager, openUrl or handleTargetClick.
 * handleTargetClick picks an activity from the element's target and fills intent extras from
 * key=value pairs that putUrlParams, postIdFrom and tagIdFrom parse out of targetParam.
 */
package com.talneren.colorfulfund.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityImagePager;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.activity.cardmanager.ZRActivityAddBankCard;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityArticleDetails;
import com.talneren.colorfulfund.activity.fortunegroup.ZRActivityVideoDetails;
import com.talneren.colorfulfund.activity.fund.ZRActivityAdjustFundDetail;
import com.talneren.colorfulfund.activity.fund.ZRActivityGroupRedemption;
import com.talneren.colorfulfund.activity.fund.ZRActivityMultiFundApplyPurchase;
import com.talneren.colorfulfund.activity.mine.ZRActivityMyProperty;
import com.talneren.colorfulfund.activity.mine.ZRActivitySetting;
import com.talneren.colorfulfund.activity.mine.ZRActivityTradeBill;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishGuide;
import com.talneren.colorfulfund.activity.wish.ZRActivityWishHomePage;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.ZRUserInfo;
import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneMgrMsg;
import com.talneren.colorfulfund.presenter2.FortuneMessageItem;
import com.talneren.colorfulfund.presenter2.FortuneMessagePresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.ImageLoadHelper;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.support.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZRFortuneMgrMessageListViewCell extends LinearLayout
{
    /**
     * Its subject drives both chains in bindStreams, so emitting a new item re-renders the cell.
     * Null items are filtered out, so the previous item's chains keep running and the views stay
     * as they were.
     */
    public kvo_extension<FortuneMessageItem> messageData = new kvo_extension<>(null);
    public kvo_extension<FortuneMessagePresenter> detailData = new kvo_extension<>(null);

    /**
     * Pixel sizes read from the padding_12, padding_20, padding_24 and height_280 dimensions;
     * every constructor calls loadDimens before bindStreams, so they are set before any render.
     */
    private int smallPadding;
    private int mediumPadding;
    private int largePadding;
    private int maxImageHeight;
    /**
     * Hex colours parsed with Color.parseColor each time a text or link view is built.
     */
    private String textColor = "#070808";
    private String linkColor = "#e80f7b";
    /**
     * Reassigned to a fresh LinearLayout.LayoutParams for every text, link and button view, so
     * each view keeps its own margins.
     */
    private LayoutParams itemLayoutParams;

    /**
     * Each constructor loads dimensions first and then subscribes; every bindStreams call adds
     * another pair of subscriptions, so it runs once per instance.
     */
    public ZRFortuneMgrMessageListViewCell(Context context) {
        super(context);
        loadDimens(context);
        bindStreams(context);
    }

    public ZRFortuneMgrMessageListViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDimens(context);
        bindStreams(context);
    }

    public ZRFortuneMgrMessageListViewCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDimens(context);
        bindStreams(context);
    }

    /**
     * Looks up each dimension id by resource name through ResourceUtil and converts it to a whole
     * pixel size for the current display density.
     */
    private void loadDimens(Context context) {
        int smallPaddingResId = ResourceUtil.getResourceId("padding_12", "dimen");
        smallPadding = context.getResources().getDimensionPixelSize(smallPaddingResId);
        int mediumPaddingResId = ResourceUtil.getResourceId("padding_20", "dimen");
        mediumPadding = context.getResources().getDimensionPixelSize(mediumPaddingResId);
        int largePaddingResId = ResourceUtil.getResourceId("padding_24", "dimen");
        largePadding = context.getResources().getDimensionPixelSize(largePaddingResId);
        int maxImageHeightResId = ResourceUtil.getResourceId("height_280", "dimen");
        maxImageHeight = context.getResources().getDimensionPixelSize(maxImageHeightResId);
    }

    /**
     * Both chains use switchMap, so a new item or a new message drops the subscription to the
     * previous one and only the latest message is rendered. Results are observed on the Android
     * main thread because the subscribers change views. The time chain skips values of 0 or less
     * and leaves the label unchanged; a positive millisecond timestamp is formatted by
     * AppUtils.formatChatTime.
     */
    private void bindStreams(Context context) {
        // rebuild the message elements whenever the message changes
        messageData.subject
                .filter(item -> item != null)
                .switchMap(item -> item.message.subject)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((FortuneMgrMsg.Message message) -> renderMessages(context, message));

        // show the formatted send time once it is known
        messageData.subject
                .filter(item -> item != null)
                .switchMap(item -> item.message.subject)
                .switchMap(message -> message.time.subject)
                .filter(time -> time > 0)
                .map((Long time) -> AppUtils.formatChatTime(new Date(time)))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setSendTime);
    }

    /**
     * Clears ll_chatcontent, then appends one view per element in list order, not in the order of
     * each element's index. Text, link and button views get a top margin of largePadding unless
     * their index is 1. Images get no margin, and element types outside the four cases add
     * nothing.
     */
    private void renderMessages(Context contenxt, FortuneMgrMsg.Message message) {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.ll_chatcontent);
        rootLayout.removeAllViews();
        List<FortuneMgrMsg.MsgElementList> elements = message.msgElementList.get();

        for (FortuneMgrMsg.MsgElementList element : elements) {

            // The trimmed value is the shown text, the image path suffix, or the title passed on
            // by handleTargetClick.
            String value = element.eleVal.get().trim();
            String target = element.target.get();
            String targetParam = element.targetParam.get();

            // Only BUTTON clicks use postId and tagId. A non-numeric tagId is read as 0.
            String postId = postIdFrom(targetParam);
            long tagId = tagIdFrom(targetParam);

            // Compared with 1 by isFirstItem, so element indices are treated as starting at 1.
            int idx = element.index.get();
            // Converts the element's numeric type code to MsgEleType, which selects the kind of
            // view built below.
            FortuneMgrMsg.MsgEleType eleType = FortuneMgrMsg.MsgEleType.valueOf(element.msgEleType.get().intValue());
            switch (eleType) {
                case TEXT:
                    TextView textView = new TextView(contenxt);
                    textView.setText(value);
                    textView.setTextColor(Color.parseColor(textColor));
                    textView.setTextSize(13);
                    // Only the top margin is set; for example, the second text element sits
                    // largePadding below the view before it.
                    itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    if (!isFirstItem(idx)) {
                        itemLayoutParams.setMargins(0, largePadding, 0, 0);
                    }
                    textView.setLayoutParams(itemLayoutParams);
                    rootLayout.addView(textView);
                    break;
                case IMG:
                    // Built from the configured image prefix plus the trimmed value; the same
                    // string is loaded here and handed to the pager on click.
                    String imageUrl = ZRApiInit.getInstance().getImageUrlPrefix() + value;
                    ImageView imageView = new ImageView(contenxt);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // setMaxHeight limits the view only while adjustViewBounds is true, so
                    // together they cap the image at the height_280 size.
                    imageView.setAdjustViewBounds(true);
                    imageView.setMaxHeight(maxImageHeight);

                    ImageLoadHelper imageLoadHelper = ImageLoadHelper.getInstance();
                    imageLoadHelper.displayImage(imageUrl, imageView, R.mipmap.bg_album_default);
                    imageView.setOnClickListener(v -> openImagePager(imageUrl, v));
                    rootLayout.addView(imageView);
                    break;
                case URL:
                    TextView urlView = new TextView(contenxt);
                    urlView.setTextColor(Color.parseColor(linkColor));
                    urlView.setText(value);
                    urlView.setTextSize(13);
                    // The visible text is value, but a tap opens target, which openUrl resolves
                    // against the API host when it is not already a web URL.
                    urlView.setOnClickListener(v -> openUrl(target, v));
                    itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    if (!isFirstItem(idx)) {
                        itemLayoutParams.setMargins(0, largePadding, 0, 0);
                    }
                    urlView.setLayoutParams(itemLayoutParams);
                    rootLayout.addView(urlView);
                    break;
                case BUTTON:
                    TextView button = new TextView(contenxt);
                    button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    button.setBackgroundResource(R.drawable.bg_msg_button);
                    button.setTextColor(Color.WHITE);
                    button.setText(value);
                    button.setTextSize(13);
                    itemLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    if (!isFirstItem(idx)) {
                        itemLayoutParams.setMargins(0, largePadding, 0, 0);
                    }
                    button.setLayoutParams(itemLayoutParams);
                    // Horizontal padding is largePadding and vertical padding is smallPadding,
                    // around the bg_msg_button background.
                    button.setPadding(largePadding, smallPadding, largePadding, smallPadding);
                    rootLayout.addView(button);

                    // The lambda captures this element's target, targetParam, value, postId and
                    // tagId, so each button acts on its own element's data.
                    button.setOnClickListener(v -> handleTargetClick(target, targetParam, contenxt, value, postId, tagId, v));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps target through Target.sValueOf and starts the matching activity with getContext(). Most
     * targets open their screen only for a logged-in user and otherwise do nothing. WISH instead
     * sends logged-out users to the wish guide, and H5, ARTICLEDETAIL and VIDEODEATIL open without
     * a login check. Any target without a case does nothing.
     */
    final void handleTargetClick(String target, String targetParam, Context context, String value,
                                 String postId, long tagId, View v) {
        FortuneMgrMsg.Target curTarget = FortuneMgrMsg.Target.sValueOf(target);
        switch (curTarget) {
            //进入申购页面
            case APPLYPURCHAS:
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Bundle applyBundle = new Bundle();
                    // Copies each key=value pair from the whole targetParam into the extras, after
                    // every "?" is removed.
                    putUrlParams(applyBundle, targetParam);
                    // Put after putUrlParams, so a scene_type pair in targetParam is overwritten
                    // with "2".
                    applyBundle.putString("scene_type", "2");
                    Intent applyPurchasIntent = new Intent();
                    applyPurchasIntent.putExtras(applyBundle);
                    applyPurchasIntent.setClass(context,
                            ZRActivityMultiFundApplyPurchase.class);
                    getContext().startActivity(applyPurchasIntent);
                }

                break;
            //进入赎回页面
            case REDEMP:
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Bundle redeemBundle = new Bundle();
                    putUrlParams(redeemBundle, targetParam);
                    redeemBundle.putString("scene_type", "2");
                    Intent redeemIntent = new Intent();
                    redeemIntent.putExtras(redeemBundle);
                    redeemIntent.setClass(context, ZRActivityGroupRedemption.class);
                    getContext().startActivity(redeemIntent);
                }

                break;
            //祝福逻辑
            case WISH:
                //判断用户是否登录
                if(LoginStatus.getInstance().isLoggedIn()) {
                    // The wish home page opens only after this asset-info request reports success,
                    // with poCode taken from ZRApiInit; a failure shows the error text as a toast
                    // instead.
                    ZRUserInfo.getInstance().getWishUserPoAssetInfo(new ZRUserInfo.UserInfoCallBack() {
                        @Override
                        public void onUserInfo(Object object) {
                            Intent wishIntent = new Intent();
                            wishIntent.setClass(context, ZRActivityWishHomePage.class);
                            wishIntent.putExtra("poCode", ZRApiInit.getInstance().getWishFundCode());
                            getContext().startActivity(wishIntent);
                        }

                        @Override
                        public void onUserInfoError(String error) {
                            ToastUtil.makeToast(getContext(), error).show();
                        }
                    });
                } else {
                    // Logged-out users go to the wish guide rather than being blocked.
                    Intent wishIntent = new Intent();
                    wishIntent.setClass(context, ZRActivityWishGuide.class);
                    getContext().startActivity(wishIntent);
                }
                break;
            //账户资产页面
            case MYPROPERTY:
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Intent ScanIntent = new Intent();
                    ScanIntent.setClass(context, ZRActivityMyProperty.class);
                    getContext().startActivity(ScanIntent);
                }
                break;
            //账单页面
            case MYBILL:
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Intent BillIntent = new Intent();
                    BillIntent.setClass(context, ZRActivityTradeBill.class);
                    getContext().startActivity(BillIntent);
                }
                break;
            //个人资料页面
            case MYINFO:
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Intent SettingIntent = new Intent();
                    SettingIntent.setClass(context, ZRActivitySetting.class);
                    getContext().startActivity(SettingIntent);
                }
                break;
            //H5链接
            case H5:
                // withHost prefixes the host only when targetParam is not already absolute.
                String urlTemp = AppUtils.isWebUrl(targetParam) ? targetParam : withHost(targetParam);
                // Text after the first "?", or all of targetParam when there is none; for example,
                // "page.html?type=1&id=5" gives "type=1&id=5", and "a?b?c" gives only "b".
                String urlParams = queryPart(targetParam);

                // Matching is by substring on the query part, so any parameters containing
                // "type=1" or "h5_poadjustchart" take this branch, which is checked before the
                // invite and experience test.
                if (isAdjustChartUrl(urlParams)) {
                    //调仓信号
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "调仓信号");
                    bundle.putString("adjustTitle", value);
                    bundle.putString("url", urlTemp);
                    // Runs after title, adjustTitle and url are set, so a query pair with one of
                    // those keys replaces them.
                    putUrlParams(bundle, urlParams);
                    Intent adjustFundIntent = new Intent();
                    adjustFundIntent.putExtras(bundle);
                    adjustFundIntent.setClass(context, ZRActivityAdjustFundDetail.class);
                    getContext().startActivity(adjustFundIntent);
                } else if (isInviteOrExperienceUrl(urlParams)) {
                    //有赏好友,体验金
                    Bundle bundle = new Bundle();
                    bundle.putString("url", urlTemp);
                    bundle.putInt("activityType", 2);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(context, ZRActivityWebView.class);
                    getContext().startActivity(intent);
                } else {
                    // Fallback web page titled with the element's text, carrying the raw query
                    // part as the params extra.
                    Bundle webBundle = new Bundle();
                    webBundle.putString("title", value);
                    webBundle.putString("url", AppUtils.isWebUrl(targetParam)
                            ? targetParam : urlTemp);
                    webBundle.putString("params", urlParams);
                    Intent contributeIntent = new Intent();
                    contributeIntent.putExtras(webBundle);
                    contributeIntent.setClass(getContext(), ZRActivityWebView.class);
                    getContext().startActivity(contributeIntent);
                }
                break;
            //进入绑定银行卡界面
            case BINDBANKCARD:
                if (LoginStatus.getInstance().isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(context, ZRActivityAddBankCard.class);
                    getContext().startActivity(intent);
                }
                break;
            //进入文章详情
            case ARTICLEDETAIL:
                // No login check here; postId is the empty string when neither postId key appears,
                // and tagId is 0 when absent or non-numeric.
                Intent detailIntent = new Intent(context, ZRActivityArticleDetails.class);
                detailIntent.putExtra("postId", postId);
                detailIntent.putExtra("tagId", tagId);
                getContext().startActivity(detailIntent);
                return;
            case VIDEODEATIL:
                Intent videoDetailIntent = new Intent(context, ZRActivityVideoDetails.class);
                videoDetailIntent.putExtra("postId", postId);
                videoDetailIntent.putExtra("tagId", tagId);
                getContext().startActivity(videoDetailIntent);
                return;
        }
    }

    /**
     * Opens the pager with a one-item image list positioned at index 0.
     */
    final void openImagePager(String imageUrl, View v) {
        Intent intent = new Intent();
        intent.setClass(getContext(), ZRActivityImagePager.class);
        String[] imageList = {imageUrl};
        intent.putExtra("image_list", imageList);
        intent.putExtra("image_index", 0);
        getContext().startActivity(intent);
    }

    /**
     * Absolute web URLs pass through unchanged; any other value is appended to the API host, so a
     * relative path "/help" becomes the host followed by "/help".
     */
    private void openUrl(String url, View v) {

        String fullUrl = ZRApiInit.getInstance().getHost() + url;
        Intent intent = new Intent();
        intent.putExtra("url", AppUtils.isWebUrl(url) ? url : fullUrl);
        intent.setClass(getContext(), ZRActivityWebView.class);
        getContext().startActivity(intent);
    }

    /**
     * Runs on the main thread from the time chain in bindStreams and writes into the tv_sendtime
     * child.
     */
    private void setSendTime(String time) {
        TextView sendTime = (TextView) findViewById(R.id.tv_sendtime);
        sendTime.setText(time);
    }

    /**
     * Strips every "?", splits on "&" and then on "=", and stores each pair as a string;
     * "code=001&amount=5" puts code as "001" and amount as "5". A piece without "=", such as
     * "flag", stores "value", and "a=b=c" stores a as "b". A path before the "?" fuses into the
     * first key, so "p?x=1" yields the key "px". Expects a non-null targetParam.
     */
    private void putUrlParams(Bundle bundle, String targetParam) {
        String[] paramList = targetParam.replaceAll("[?]", "").split("[&]");
        if (paramList != null) {
            for (String item : paramList) {
                String[] param = item.split("=");
                if (param != null) {
                    bundle.putString(param.length > 0 ? param[0] : "key", param.length > 1 ? param[1] : "value");
                }
            }
        }
    }

    /**
     * Element index 1 is the first item and gets no top margin.
     */
    private boolean isFirstItem(int idx) {
        return idx == 1;
    }

    private boolean isAdjustChartUrl(String params) {
        return params.contains("type=1") || params.contains("h5_poadjustchart");
    }

    /**
     * Substring checks on the query part; reached only when isAdjustChartUrl is false.
     */
    private boolean isInviteOrExperienceUrl(String params) {
        return params.contains("type=2") || params.contains("inviteuserforapp") || params.contains("experiencegold");
    }

    /**
     * Plain concatenation: "/x" after the host yields the host followed by "/x", with no slash
     * added or removed.
     */
    private String withHost(String targetParam) {
        return ZRApiInit.getInstance().getHost() + targetParam;
    }

    private String queryPart(String targetParam) {
        return targetParam.contains("?")
                ? targetParam.split("[?]", -1)[1] : targetParam;
    }

    /**
     * Unlike putUrlParams, it keeps "?" in keys and defaults a missing value to "0". Null gives an
     * empty map, and repeated keys keep the last value. "postId=12&tagId" yields postId as "12"
     * and tagId as "0", while "x?postId=3" yields the key "x?postId", so a full URL finds no
     * postId.
     */
    private Map<String, String> parseParams(String targetParam) {
        Map<String, String> params = new HashMap<>();
        if (targetParam != null) {
            if (targetParam.contains("&")) {
                String[] paramList = targetParam.split("&");
                if (paramList != null) {
                    for (String item : paramList) {
                        String[] param = item.split("=");
                        if (param != null) {
                            params.put(param.length > 0 ? param[0] : "key",
                                    param.length > 1 ? param[1] : "0");
                        }
                    }
                }
            } else {
                String[] param = targetParam.split("=");
                if (param != null) {
                    params.put(param.length > 0 ? param[0] : "key",
                            param.length > 1 ? param[1] : "0");
                }
            }
        }
        return params;
    }

    /**
     * Prefers the exact key "postId" over "postid" and returns an empty string when neither
     * appears; for example, "postid=7" gives "7".
     */
    public String postIdFrom(String targetParam) {
        Map<String, String> params = parseParams(targetParam);
        if (params.containsKey("postId")) {
            return params.get("postId");
        } else if (params.containsKey("postid")) {
            return params.get("postid");
        }

        return "";
    }

    /**
     * An absent key or a non-numeric value yields 0; "tagId" with no value parses the "0" default.
     */
    public long tagIdFrom(String targetParam) {
        Map<String, String> params = parseParams(targetParam);
        try {
            if (params.containsKey("tagId")) {
                // A "tagId" key wins even with a bad value: "tagId=x&tagid=5" returns 0 because
                // the exception exits before "tagid" is tried.
                return Long.parseLong(params.get("tagId"));
            } else if (params.containsKey("tagid")) {
                return Long.parseLong(params.get("tagid"));
            }
        } catch (NumberFormatException e) {
            return 0L;
        }

        return 0L;
    }

}
