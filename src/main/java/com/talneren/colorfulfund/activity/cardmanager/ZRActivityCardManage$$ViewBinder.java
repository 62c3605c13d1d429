/*
 * Binds the card-manage screen's list, add-card view and empty view into the activity's fields
 * after the parent binder's own, and unbind clears the same three after the parent's. No listeners
 * are attached here; the activity sets them.
 */
package com.talneren.colorfulfund.activity.cardmanager;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

public class ZRActivityCardManage$$ViewBinder<T extends ZRActivityCardManage> extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Cast to the pull-to-refresh list type that the activity's field declares.
        target.lvBankCard = finder.castView(finder.findRequiredView(source, R.id.lv_bank_card, "field 'lvBankCard'"), R.id.lv_bank_card, "field 'lvBankCard'");
        target.tvAddBankCard = finder.findRequiredView(source, R.id.tv_add_bank_card, "field 'tvAddBankCard'");
        target.viewEmpty = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.lvBankCard = null;
        target.tvAddBankCard = null;
        target.viewEmpty = null;
    }
}
