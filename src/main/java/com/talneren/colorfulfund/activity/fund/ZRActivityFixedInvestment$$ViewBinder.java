/*
 * Wires the fixed-investment activity's layout views into its fields through ButterKnife, and
 * routes the clicks of eight of those views to the activity's single onClick method. bind first
 * lets the toolbar parent binder attach its views. It then looks up each view by resource id in
 * the given source, casts it to the field's declared type and stores it on the target. unbind
 * calls the parent's unbind and then nulls the same fields, so the fields are only usable between
 * the two calls.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRCheckBox;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.ZRTextView;

public class ZRActivityFixedInvestment$$ViewBinder<T extends ZRActivityFixedInvestment> extends ZRActivityToolBar$$ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail with an exception whose text includes the quoted description, such as field 'textExit'.
     * A view of the wrong class fails the same way in castView. Lookups run in order, so the first
     * missing view stops every later field from being bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the toolbar views of the ZRActivityToolBar base are in
        // place before this screen's own fields.
        super.bind(finder, target, source);

        // Reused holder for the views that need both a field and a click listener, so the listener
        // is attached to the exact instance stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_exit, "field 'textExit' and method 'onClick'");
        target.textExit = (TextView) finder.castView(view, R.id.text_exit, "field 'textExit'");
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables and
        // forwards the rest with the clicked view. The activity tells the views apart by id, so
        // all eight listeners can share one target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are found and cast in a single expression because they get no
        // listener.
        target.idTxtBuyMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_txt_buy_money, "field 'idTxtBuyMoney'"), R.id.id_txt_buy_money, "field 'idTxtBuyMoney'");
        target.idEdtBuyMoney = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_edt_buy_money, "field 'idEdtBuyMoney'"), R.id.id_edt_buy_money, "field 'idEdtBuyMoney'");
        view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idTxtBuyFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_txt_buy_fee, "field 'idTxtBuyFee'"), R.id.id_txt_buy_fee, "field 'idTxtBuyFee'");
        target.tvPeriod = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'"), R.id.tv_period, "field 'tvPeriod'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.ivChoiceDate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_choice_date, "field 'ivChoiceDate'"), R.id.iv_choice_date, "field 'ivChoiceDate'");
        view = (View) finder.findRequiredView(source, R.id.rl_choice_date, "field 'rlChoiceDate' and method 'onClick'");
        target.rlChoiceDate = (RelativeLayout) finder.castView(view, R.id.rl_choice_date, "field 'rlChoiceDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBankcards = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bankcards, "field 'llBankcards'"), R.id.ll_bankcards, "field 'llBankcards'");
        target.idTxtAddBankCard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_txt_add_bank_card, "field 'idTxtAddBankCard'"), R.id.id_txt_add_bank_card, "field 'idTxtAddBankCard'");
        view = (View) finder.findRequiredView(source, R.id.id_rl_add_bank, "field 'idRlAddBank' and method 'onClick'");
        target.idRlAddBank = (RelativeLayout) finder.castView(view, R.id.id_rl_add_bank, "field 'idRlAddBank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvProductTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'"), R.id.tv_product_title, "field 'tvProductTitle'");
        target.idListview = (ZRListView) finder.castView((View) finder.findRequiredView(source, R.id.id_listview, "field 'idListview'"), R.id.id_listview, "field 'idListview'");
        view = (View) finder.findRequiredView(source, R.id.img_ym_detail, "field 'imgYmDetail' and method 'onClick'");
        target.imgYmDetail = (ImageView) finder.castView(view, R.id.img_ym_detail, "field 'imgYmDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGuoshou = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_guoshou, "field 'tvGuoshou'"), R.id.tv_guoshou, "field 'tvGuoshou'");
        target.idLlContent = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.id_ll_content, "field 'idLlContent'"), R.id.id_ll_content, "field 'idLlContent'");
        target.cbAgreement = (ZRCheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'"), R.id.cb_agreement, "field 'cbAgreement'");
        target.textAgree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_agree, "field 'textAgree'"), R.id.text_agree, "field 'textAgree'");
        view = (View) finder.findRequiredView(source, R.id.id_txt_ymb_protocal, "field 'idTxtYmbProtocal' and method 'onClick'");
        target.idTxtYmbProtocal = (TextView) finder.castView(view, R.id.id_txt_ymb_protocal, "field 'idTxtYmbProtocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_txt_fund_group_protocal, "field 'idTxtFundGroupProtocal' and method 'onClick'");
        target.idTxtFundGroupProtocal = (TextView) finder.castView(view, R.id.id_txt_fund_group_protocal, "field 'idTxtFundGroupProtocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_btn_next, "field 'idBtnNext' and method 'onClick'");
        target.idBtnNext = (Button) finder.castView(view, R.id.id_btn_next, "field 'idBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Content, loading, failure and empty panels follow; tvNextPay is the only one of this
        // last group that the activity reads directly.
        target.viewContentContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_content_container, "field 'viewContentContainer'"), R.id.view_content_container, "field 'viewContentContainer'");
        target.tvLoadingTip = (ZRTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loading_tip, "field 'tvLoadingTip'"), R.id.tv_loading_tip, "field 'tvLoadingTip'");
        target.viewLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'"), R.id.view_loading, "field 'viewLoading'");
        target.tvLoadingfailTip = (ZRTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loadingfail_tip, "field 'tvLoadingfailTip'"), R.id.tv_loadingfail_tip, "field 'tvLoadingfailTip'");
        target.viewLoadingFail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_loading_fail, "field 'viewLoadingFail'"), R.id.view_loading_fail, "field 'viewLoadingFail'");
        target.imgEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'"), R.id.img_empty, "field 'imgEmpty'");
        target.textEmpty = (ZRTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_empty, "field 'textEmpty'"), R.id.text_empty, "field 'textEmpty'");
        target.viewEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'"), R.id.view_empty, "field 'viewEmpty'");
        target.tvNextPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_next_pay, "field 'tvNextPay'"), R.id.tv_next_pay, "field 'tvNextPay'");
    }

    /**
     * Clears the activity's view references after the parent's unbind, so any of these fields read
     * afterwards is null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        // The click listeners set during bind stay on the views themselves; only the activity's
        // references are dropped here.
        target.textExit = null;
        target.idTxtBuyMoney = null;
        target.idEdtBuyMoney = null;
        target.ivClear = null;
        target.idTxtBuyFee = null;
        target.tvPeriod = null;
        target.tvDate = null;
        target.ivChoiceDate = null;
        target.rlChoiceDate = null;
        target.llBankcards = null;
        target.idTxtAddBankCard = null;
        target.idRlAddBank = null;
        target.tvProductTitle = null;
        target.idListview = null;
        target.imgYmDetail = null;
        target.tvGuoshou = null;
        target.idLlContent = null;
        target.cbAgreement = null;
        target.textAgree = null;
        target.idTxtYmbProtocal = null;
        target.idTxtFundGroupProtocal = null;
        target.idBtnNext = null;
        target.viewContentContainer = null;
        target.tvLoadingTip = null;
        target.viewLoading = null;
        target.tvLoadingfailTip = null;
        target.viewLoadingFail = null;
        target.imgEmpty = null;
        target.textEmpty = null;
        target.viewEmpty = null;
        target.tvNextPay = null;
    }
}
