/*
 * Binds the group fund detail screen's views onto the activity, extending the toolbar's binder.
 * bind first calls super.bind so the toolbar's views are bound. It then looks up and casts this
 * screen's fourteen fields, covering the totals, the loading, failed and empty states, two info
 * icons and the fund list. The two icons also get a debounced click listener that forwards to the
 * activity's onClick. unbind calls super.unbind and then nulls the same fourteen fields.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar$$ViewBinder;

@SuppressWarnings("ALL")
public class ZRActivityGroupFundDetail$$ViewBinder<T extends com.talneren.colorfulfund.activity.fund.ZRActivityGroupFundDetail>
        extends ZRActivityToolBar$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the toolbar's fields are set before this screen's own
        // fields.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // source. This means every view listed here must be present in the layout.
        view = finder.findRequiredView(source, R.id.tv_group_amount, "field 'tvGroupAmount'");
        target.tvGroupAmount = finder.castView(view, R.id.tv_group_amount, "field 'tvGroupAmount'");
        view = finder.findRequiredView(source, R.id.tv_group_income, "field 'tvGroupIncome'");
        target.tvGroupIncome = finder.castView(view, R.id.tv_group_income, "field 'tvGroupIncome'");
        view = finder.findRequiredView(source, R.id.img_ym_support_detail,
                "field 'imgYmSupportDetail' and method 'onClick'");
        target.imgYmSupportDetail = finder.castView(view, R.id.img_ym_support_detail, "field 'imgYmSupportDetail'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // Both icon listeners call the same target.onClick. In the activity, the two ids
                // lead to the same action.
                target.onClick(p0);
            }
        });
        // The content, loading, failed and empty containers are bound as plain fields. Switching
        // between them is done outside this binder.
        view = finder.findRequiredView(source, R.id.view_content_container, "field 'viewContentContainer'");
        target.viewContentContainer = finder.castView(view, R.id.view_content_container,
                "field 'viewContentContainer'");
        view = finder.findRequiredView(source, R.id.tv_loading_tip, "field 'tvLoadingTip'");
        target.tvLoadingTip = finder.castView(view, R.id.tv_loading_tip, "field 'tvLoadingTip'");
        view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
        target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
        view = finder.findRequiredView(source, R.id.tv_loadingfail_tip, "field 'tvLoadingfailTip'");
        target.tvLoadingfailTip = finder.castView(view, R.id.tv_loadingfail_tip, "field 'tvLoadingfailTip'");
        view = finder.findRequiredView(source, R.id.view_loading_fail, "field 'viewLoadingFail'");
        target.viewLoadingFail = finder.castView(view, R.id.view_loading_fail, "field 'viewLoadingFail'");
        view = finder.findRequiredView(source, R.id.img_empty, "field 'imgEmpty'");
        target.imgEmpty = finder.castView(view, R.id.img_empty, "field 'imgEmpty'");
        view = finder.findRequiredView(source, R.id.text_empty, "field 'textEmpty'");
        target.textEmpty = finder.castView(view, R.id.text_empty, "field 'textEmpty'");
        view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
        // This is the second and last view in this binder that gets a click listener.
        view = finder.findRequiredView(source, R.id.img_ym_detail,
                "field 'imgYmDetail' and method 'onClick'");
        target.imgYmDetail = finder.castView(view, R.id.img_ym_detail, "field 'imgYmDetail'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_guoshou, "field 'tvGuoshou'");
        target.tvGuoshou = finder.castView(view, R.id.tv_guoshou, "field 'tvGuoshou'");
        view = finder.findRequiredView(source, R.id.lv_detail, "field 'lvDetail'");
        // The list is cast to the type of the lvDetail field in the activity.
        target.lvDetail = finder.castView(view, R.id.lv_detail, "field 'lvDetail'");
    }

    @Override
    public void unbind(T target) {
        // The parent's fields are released first, then this class's own.
        super.unbind(target);

        // These fourteen assignments match the fields bound in bind, one for one.
        target.tvGroupAmount = null;
        target.tvGroupIncome = null;
        target.imgYmSupportDetail = null;
        target.viewContentContainer = null;
        target.tvLoadingTip = null;
        target.viewLoading = null;
        target.tvLoadingfailTip = null;
        target.viewLoadingFail = null;
        target.imgEmpty = null;
        target.textEmpty = null;
        target.viewEmpty = null;
        target.imgYmDetail = null;
        target.tvGuoshou = null;
        target.lvDetail = null;
    }
}
