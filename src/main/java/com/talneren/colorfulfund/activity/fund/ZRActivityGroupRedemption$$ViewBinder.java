/*
 * Wires the redemption screen's layout views into the activity's fields and routes their clicks to
 * the activity's single onClick handler, following the ButterKnife binder contract. bind first
 * lets the toolbar binder attach its own views. It then looks up each id in the source, casts the
 * view to the field's type and stores it. unbind clears the same fields after the parent clears
 * its own, so bind must run before the activity touches any of them, and they are null again after
 * unbind.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;
import com.talneren.colorfulfund.ui.ZRCheckBox;
import com.talneren.colorfulfund.ui.ZRItemTextInput;

/**
 * Generic in the activity type so subclasses of the activity can reuse this binding; extending the
 * toolbar binder brings the shared header views along.
 */
public class ZRActivityGroupRedemption$$ViewBinder<T extends ZRActivityGroupRedemption> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the toolbar views it owns are bound before this screen's
        // fields; unbind keeps the same order.
        super.bind(finder, target, source);

        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // when the id is absent from the layout, so a missing view stops binding at that point
        // instead of leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_redemption_money, "field 'redemptionMoney'");
        target.redemptionMoney = finder.castView(view, R.id.tv_redemption_money, "field 'redemptionMoney'");
        view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
        target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
        view = finder.findRequiredView(source, R.id.tv_working_days, "field 'tvWorkingDays'");
        target.tvWorkingDays = finder.castView(view, R.id.tv_working_days, "field 'tvWorkingDays'");
        view = finder.findRequiredView(source, R.id.btn_redemption_group, "field 'btnRedemptionGroup' and method 'onClick'");
        target.btnRedemptionGroup = finder.castView(view, R.id.btn_redemption_group, "field 'btnRedemptionGroup'");
        // The same view both fills a field and gets a click listener. The debouncing listener
        // drops a repeat click that arrives before the previous one has been dispatched, then
        // hands the view to the activity's onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The detail icon is stored and also forwarded to onClick, where its id opens a web page.
        view = finder.findRequiredView(source, R.id.img_ym_detail, "field 'btnYmDetail' and method 'onClick'");
        target.btnYmDetail = finder.castView(view, R.id.img_ym_detail, "field 'btnYmDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_all_redemption, "field 'cbAllRedemption'");
        target.cbAllRedemption = finder.castView(view, R.id.cb_all_redemption, "field 'cbAllRedemption'");
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
        target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");
        view = finder.findRequiredView(source, R.id.ll_bankcards, "field 'llBankcards'");
        target.llBankcards = finder.castView(view, R.id.ll_bankcards, "field 'llBankcards'");
        view = finder.findRequiredView(source, R.id.ll_redemption_methods, "field 'llRedemptionMethods'");
        target.llRedemptionMethods = finder.castView(view, R.id.ll_redemption_methods, "field 'llRedemptionMethods'");
        view = finder.findRequiredView(source, R.id.iv_fast_select, "field 'ivFastSelect'");
        target.ivFastSelect = finder.castView(view, R.id.iv_fast_select, "field 'ivFastSelect'");
        view = finder.findRequiredView(source, R.id.iv_common_selected, "field 'ivCommonSelected'");
        target.ivCommonSelected = finder.castView(view, R.id.iv_common_selected, "field 'ivCommonSelected'");
        view = finder.findRequiredView(source, R.id.tv_redemption_title, "field 'tvRedemptionTitle'");
        target.tvRedemptionTitle = finder.castView(view, R.id.tv_redemption_title, "field 'tvRedemptionTitle'");
        view = finder.findRequiredView(source, R.id.tv_fast_remind, "field 'tvFastRemind'");
        target.tvFastRemind = finder.castView(view, R.id.tv_fast_remind, "field 'tvFastRemind'");
        // Both method rows forward to onClick, which switches between fast and common redemption
        // depending on which row's id arrives.
        view = finder.findRequiredView(source, R.id.rl_fast_redemption, "field 'rlFastRedemption' and method 'onClick'");
        target.rlFastRedemption = finder.castView(view, R.id.rl_fast_redemption, "field 'rlFastRedemption'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_common_redemption, "field 'rlCommonRedemption' and method 'onClick'");
        target.rlCommonRedemption = finder.castView(view, R.id.rl_common_redemption, "field 'rlCommonRedemption'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_redeem_all, "field 'rlRedeemAll'");
        target.rlRedeemAll = finder.castView(view, R.id.rl_redeem_all, "field 'rlRedeemAll'");
        view = finder.findRequiredView(source, R.id.tv_current_fast_recharge, "field 'tvCurrentFastRecharge'");
        target.tvCurrentFastRecharge = finder.castView(view, R.id.tv_current_fast_recharge, "field 'tvCurrentFastRecharge'");
        view = finder.findRequiredView(source, R.id.tv_current_common_recharge, "field 'tvCurrentCommonRecharge'");
        target.tvCurrentCommonRecharge = finder.castView(view, R.id.tv_current_common_recharge, "field 'tvCurrentCommonRecharge'");
        view = finder.findRequiredView(source, R.id.tv_guoshou, "field 'tvGuoshou'");
        target.tvGuoshou = finder.castView(view, R.id.tv_guoshou, "field 'tvGuoshou'");


        // These three views are looked up only to attach click forwarding. No field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.text_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_txt_ymb_protocal, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.text_trade_protocal, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields filled by bind after the parent clears the toolbar ones, so the
        // activity no longer holds these views; the click listeners stay on the views themselves.
        super.unbind(target);

        target.redemptionMoney = null;
        target.edtMoney = null;
        target.tvWorkingDays = null;
        target.btnRedemptionGroup = null;
        target.btnYmDetail = null;
        target.cbAllRedemption = null;
        target.cbAgreement = null;
        target.llBankcards = null;
        target.llRedemptionMethods = null;
        target.ivFastSelect = null;
        target.ivCommonSelected = null;
        target.tvRedemptionTitle = null;
        target.tvFastRemind = null;
        target.rlFastRedemption = null;
        target.rlCommonRedemption = null;
        target.rlRedeemAll = null;
        target.tvCurrentFastRecharge = null;
        target.tvCurrentCommonRecharge = null;
        target.tvGuoshou = null;
    }
}
