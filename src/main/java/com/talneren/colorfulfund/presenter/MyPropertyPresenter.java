/*
 * Builds the user's asset summary from one total-asset response and pushes it to the
 * ItemErrorView. On success, buildPersonalInfo fills the shared PersonalInfo instance with a
 * MyProperty. That object holds per-portfolio and per-bank balances, activity portfolios, the
 * asset chart and adjustment reminders. Amounts arrive as strings; empty or negative ones are set
 * to "0" before parsing, and several steps write those values back into the response objects. The
 * public helpers join relative URLs to the API host and copy a URL's query pairs into a Bundle.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.mine.MyProperty;
import com.talneren.colorfulfund.data.model.mine.PersonalInfo;
import com.talneren.colorfulfund.data.response.trade.GetUserTotalPoAssetInfo4C1_7;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.view2.ItemErrorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyPropertyPresenter extends BasePresenter<ItemErrorView> {

    public MyPropertyPresenter(Context context, ItemErrorView view) {
        super(context, view);
    }

    /**
     * 获取此人总共有多少资产、总共赚了多少钱,各个银行的理财资产,正在进行中的调资提醒
     * 异步请求实现
     */
    public void loadPersonalInfo() {
        ApiService.getInstance().getUserTotalPoAssetInfo()
                .enqueue(new ApiCallback<GetUserTotalPoAssetInfo4C1_7>(GetUserTotalPoAssetInfo4C1_7.class) {
            @Override
            public void onSuccess(GetUserTotalPoAssetInfo4C1_7 getUserTotalPoAssetInfo) {
                fillPersonalInfo(getUserTotalPoAssetInfo);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }

    private void fillPersonalInfo(GetUserTotalPoAssetInfo4C1_7 object) {
        PersonalInfo personalInfo = buildPersonalInfo(object);
        view.showData(personalInfo);
    }

    /**
     * 构建用户的个人资产信息,包括总利润、总资产、各银行资产和交易状态
     */
    private PersonalInfo buildPersonalInfo(GetUserTotalPoAssetInfo4C1_7 object) {
        // PersonalInfo comes from getInstance rather than being created fresh. When the response
        // has no userTotalPoAssetInfo1_7, that instance is returned and shown with whatever it
        // already held.
        PersonalInfo personalInfo = PersonalInfo.getInstance();
        MyProperty myProperty = new MyProperty();

        GetUserTotalPoAssetInfo4C1_7.UserTotalPoAssetInfo1_7 data = object.userTotalPoAssetInfo1_7;
        if (data != null) {
            double totalBalance = 0.0d;
            double totalIncome = 0.0d;
            double totalProcessing = 0.0d;

            //---------组合包资产处理-------------
            if (data.userPoAsset != null) {
                List<GetUserTotalPoAssetInfo4C1_7.UserPoAsset> userPoAsset = data.userPoAsset;
                for (GetUserTotalPoAssetInfo4C1_7.UserPoAsset po : userPoAsset) {
                    List<GetUserTotalPoAssetInfo4C1_7.UserPoAssetPerBankList> po1_7s = po.userPoAssetPerBankList;

                    MyProperty.Property property = buildPoProperty(po);

                    // The property joins the list before its strings are reset to "0" below.
                    // Because the list holds the same object, those later writes still show in
                    // propertyList.
                    if (!Validator.isEmptyAmount(property.balance)) {
                        myProperty.propertyList.add(property);
                    }
                    // An empty or negative income counts as zero. For example, incomes "12.50" and
                    // "-3" add up to 12.5, and the second property's income becomes "0".
                    if (!isValidAmount(property.income)) {
                        property.income = "0";
                    }
                    totalIncome += Double.parseDouble(property.income);

                    if (!isValidAmount(property.balance)) {
                        property.balance = "0";
                    }
                    totalBalance += Double.parseDouble(property.balance);

                    if (!isValidAmount(property.processingAmount)) {
                        property.processingAmount = "0";
                    }
                    totalProcessing += Double.parseDouble(property.processingAmount);
                }
            }

            // These three totals cover regular portfolios only. Activity portfolios, handled next,
            // never add to them.
            myProperty.totalIncome = AppUtils.formatAmount(totalIncome);
            myProperty.propertyTotalAmount = AppUtils.formatAmount(totalBalance);
            myProperty.processingTotalAmount = AppUtils.formatAmount(totalProcessing);

            //---------活动包资产处理-------------
            buildActivityList(data.userActivityPoAsset, myProperty);

            //---------资产占比的信息处理-------------
            MyProperty.PropertyChart propertyChart = new MyProperty().new PropertyChart();
            GetUserTotalPoAssetInfo4C1_7.UserAssetChart serverChart = data.userAssetChart;
            if (serverChart != null) {
                propertyChart.title = serverChart.title;
                propertyChart.subtitle = serverChart.subtitle;
                propertyChart.url = serverChart.url;
            }
            myProperty.propertyChart = propertyChart;

            //-------------- 处理正在进行中的调资提醒--------------
            List<GetUserTotalPoAssetInfo4C1_7.AdjustReminder> adjustList = data.adjustReminder;
            // buildAdjustList returns an empty list rather than null, so addAll needs no guard.
            myProperty.adjustList.addAll(buildAdjustList(adjustList));

            personalInfo.myProperty = myProperty;
            // myPropertyAmount repeats propertyTotalAmount; both are formatted from the same
            // totalBalance.
            personalInfo.myPropertyAmount = AppUtils.formatAmount(totalBalance);
        }
        return personalInfo;
    }

    /**
     * 组装调资信息
     *
     * @param data 待处理的调资信息数据数组
     * @return 组装后的调资信息数据列表
     */
    private List<MyProperty.Adjust> buildAdjustList(List<GetUserTotalPoAssetInfo4C1_7.AdjustReminder> data) {
        List<MyProperty.Adjust> adjustList = new ArrayList<>();
        // A null reminder list gives an empty result. Kept reminders stay in server order.
        if (data != null) {
            for (GetUserTotalPoAssetInfo4C1_7.AdjustReminder reminder : data) {
                if (isValidReminder(reminder)) {
                    MyProperty.Adjust adjust = new MyProperty().new Adjust();
                    adjust.info = reminder.info;
                    adjust.url = reminder.url;
                    adjustList.add(adjust);
                }
            }
        }
        return adjustList;
    }


    /**
     * 判定是否是合法的调资提醒
     *
     * @param reminder 待判断的调资提醒
     * @return 判断结果, true -合法,false非法
     */
    private boolean isValidReminder(GetUserTotalPoAssetInfo4C1_7.AdjustReminder reminder) {
        // A reminder is dropped only when both info and url are empty. Either one alone keeps it.
        return !(TextUtils.isEmpty(reminder.info) && TextUtils.isEmpty(reminder.url));
    }

    /**
     * 构建组合包的资产信息
     *
     * @param userPoAsset 待处理的用户在某个组合包的资产信息
     * @return 组装好的用户在某个组合的资产信息
     */
    private MyProperty.Property buildPoProperty(GetUserTotalPoAssetInfo4C1_7.UserPoAsset userPoAsset) {
        // poBase, poRate and tradeLimit must be present. Only poBuyRange is checked; when it is
        // absent, the range keeps its default values.
        MyProperty.Property property = new MyProperty().new Property();
        property.poCode = userPoAsset.poBase.poCode;
        property.poName = userPoAsset.poBase.poName;
        property.expectedYearlyRoe = userPoAsset.poBase.poRate.expectedYearlyRoe;
        property.riskLevel = userPoAsset.poBase.riskLevel;


        MyProperty.PoBuyRange routeBuyRange = new MyProperty().new PoBuyRange();
        if (userPoAsset.poBase.poBuyRange != null) {
            routeBuyRange.minBuyAmount = userPoAsset.poBase.poBuyRange.minBuyAmount;
            routeBuyRange.maxBuyAmount = userPoAsset.poBase.poBuyRange.maxBuyAmount;
        }
        property.poBuyRange = routeBuyRange;


        double poBalance = 0;
        double income = 0;
        double processingAmount = 0;

        List<GetUserTotalPoAssetInfo4C1_7.UserPoAssetPerBankList> list = userPoAsset.userPoAssetPerBankList;
        //对于某个具体的组合，各个银行的资产
        for (GetUserTotalPoAssetInfo4C1_7.UserPoAssetPerBankList poBank : list) {
            // Banks whose total and processing amounts are both empty, or both negative, are
            // skipped. They appear nowhere and add nothing to the sums.
            if (hasValidBankAmount(poBank.userPoAssetPerBank)) {
                MyProperty.Property.BankInfo bankInfo = new MyProperty().new Property().new BankInfo();
                bankInfo.bankName = poBank.bankInfo.bankName;
                bankInfo.bankNo = poBank.paymentBankInfo.bankCardNo;
                bankInfo.totalAmount = poBank.userPoAssetPerBank.totalAmount;

                // A bank that passed the check above but has an empty total is left out of
                // bankInfos. Its profit and processing amount still count toward the portfolio's
                // sums.
                if (!Validator.isEmptyAmount(bankInfo.totalAmount)) {
                    property.bankInfos.add(bankInfo);
                }

                // An empty total adds nothing; the profit and processing strings must parse as
                // doubles.
                poBalance += Validator.isEmptyAmount(poBank.userPoAssetPerBank.totalAmount) ? 0
                        : Double.parseDouble(poBank.userPoAssetPerBank.totalAmount);
                income += Double.parseDouble(poBank.userPoAssetPerBank.totalProfit);
                processingAmount += Double.parseDouble(poBank.userPoAssetPerBank.processingAmount);
            }
        }

        // The sums are formatted into strings here. buildPersonalInfo later parses these strings
        // back into doubles for the grand totals.
        property.balance = AppUtils.formatAmount(poBalance);
        property.income = AppUtils.formatAmount(income);
        property.processingAmount = AppUtils.formatAmount(processingAmount);

        //组合的交易约束信息
        if (!isValidAmount(userPoAsset.tradeLimit.canBuy)) {
            userPoAsset.tradeLimit.canBuy = "0";
        }
        property.canBuy = Integer.parseInt(userPoAsset.tradeLimit.canBuy);
        if (!isValidAmount(userPoAsset.tradeLimit.canRedeem)) {
            userPoAsset.tradeLimit.canRedeem = "0";
        }
        property.canRedeem = Integer.parseInt(userPoAsset.tradeLimit.canRedeem);
        return property;
    }

    /**
     * 构造活动包信息
     *
     * @param data       待处理的活动包信息数组
     * @param myProperty 要追加的个人资产
     */
    private void buildActivityList(List<GetUserTotalPoAssetInfo4C1_7.UserActivityPoAsset> data, MyProperty myProperty) {
        if (data != null) {
            for (GetUserTotalPoAssetInfo4C1_7.UserActivityPoAsset po : data) {
                // The activity's name overwrites poBase.poName in the response before filtering.
                // buildActivityProperty therefore reads the activity name as poName.
                po.poBase.poName = po.activityInfo.name;
                //过滤没有任何资产的活动包
                if (hasValidActivityAmount(po)) {
                    myProperty.activityPropertyList.add(buildActivityProperty(po));
                }
            }
        }
    }

    /**
     * 构造用户的某个具体活动包的资产信息
     *
     * @param po 待处理的某个活动包
     */
    private MyProperty.Property buildActivityProperty(GetUserTotalPoAssetInfo4C1_7.UserActivityPoAsset po) {
        MyProperty.Property property = new MyProperty().new Property();
        property.poCode = po.poBase.poCode;
        property.poName = po.poBase.poName;
        property.expectedYearlyRoe = po.poBase.poRate.expectedYearlyRoe;
        property.riskLevel = po.poBase.riskLevel;

        MyProperty.PoBuyRange routeBuyRange = new MyProperty().new PoBuyRange();
        if (po.poBase.poBuyRange != null) {
            routeBuyRange.minBuyAmount = po.poBase.poBuyRange.minBuyAmount;
            routeBuyRange.maxBuyAmount = po.poBase.poBuyRange.maxBuyAmount;
        }
        property.poBuyRange = routeBuyRange;

        // Balance and income come straight from the activity's own totals, not from per-bank rows.
        // processingAmount is not set for activity properties.
        property.balance = AppUtils.formatAmount(po.activityPoAsset.totalAmount);
        property.income = AppUtils.formatAmount(po.activityPoAsset.totalProfit);

        //活动的交易约束信息
        if (!isValidAmount(po.tradeLimit.canBuy)) {
            po.tradeLimit.canBuy = "0";
        }
        property.canBuy = Integer.parseInt(po.tradeLimit.canBuy);
        if (!isValidAmount(po.tradeLimit.canRedeem)) {
            po.tradeLimit.canRedeem = "0";
        }
        property.canRedeem = Integer.parseInt(po.tradeLimit.canRedeem);
        return property;
    }

    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 获取完整的URL地址
     *
     * @param urlStr 要转换的相对地址
     * @return 完整的URL地址
     */
    public String buildFullUrl(String urlStr) {
        // The host and the path are concatenated as they are; no separator is added or removed.
        return ZRApiInit.getInstance().getHost() + urlStr;
    }

    /**
     * 获取URL中参数部分
     */
    public String getQueryPart(String url) {
        // Splitting on every '?' means only the text between the first and second '?' is returned.
        // For example, "a?x=1?y=2" gives "x=1". A url without '?' comes back whole.
        return url.contains("?") ? url.split("[?]", -1)[1] : url;
    }

    /**
     * 放入URL中的请求参数
     */
    public void putQueryParams(Bundle b, String query) {
        // Every '?' is removed rather than split on, so a full URL keeps its path joined to the
        // first key. For example, "p?x=1" stores the key "px" with the value "1".
        String queryString = query.replaceAll("[?]", "");
        String[] params = queryString.split("[&]");
        if (params != null) {
            for (String param : params) {
                // Each pair is split on every '=', so "a=b=c" stores a→"b", and a bare "flag"
                // stores flag→"value". A repeated key keeps its last value, because putString
                // overwrites the earlier one.
                String[] pair = param.split("=");
                if (pair != null) {
                    String key = pair.length > 0 ? pair[0] : "key";
                    String value = pair.length > 1 ? pair[1] : "value";
                    b.putString(key, value);
                }
            }
        }
    }

    /**
     * 对应银行上有有效的资产
     *
     * @return true -有效,false-从此银行卡上无资产
     */
    private boolean hasValidBankAmount(GetUserTotalPoAssetInfo4C1_7.UserPoAssetPerBank data) {
        // && binds tighter than ||, so this returns false when both amounts are empty or both are
        // negative. For example, total "-5" with processing "-2" is rejected. Total "-5" with
        // processing "10" passes the negative test.
        return !(Validator.isEmptyAmount(data.totalAmount)
                && Validator.isEmptyAmount(data.processingAmount)
                || (isNegativeAmount(data.totalAmount) && isNegativeAmount(data.processingAmount)));
    }

    /**
     * 过滤掉所有资产为0的活动
     */
    private boolean hasValidActivityAmount(GetUserTotalPoAssetInfo4C1_7.UserActivityPoAsset po) {
        // The same rule as hasValidBankAmount, applied to the activity's own total and processing
        // amounts.
        return !(Validator.isEmptyAmount(po.activityPoAsset.totalAmount)
                && Validator.isEmptyAmount(po.activityPoAsset.processingAmount)
                || (isNegativeAmount(po.activityPoAsset.totalAmount) && isNegativeAmount(po.activityPoAsset.processingAmount)));
    }

    /**
     * 有效的资产信息
     */
    private boolean isValidAmount(String amount) {
        // null and empty fail, "-0.01" fails, and "0" and "0.00" pass.
        return !TextUtils.isEmpty(amount) && !isNegativeAmount(amount);
    }

    private boolean isNegativeAmount(String amount) {
        // Empty text is not negative; other text must be numeric, or the BigDecimal constructor
        // throws. compareTo ignores scale, so "0.00" does not count as negative.
        return !TextUtils.isEmpty(amount) && new BigDecimal(amount).compareTo(new BigDecimal(0)) == -1;
    }

}
