/*
 * Binds the fund search screen's eight views onto fields of the activity and clears them again.
 * bind looks up each id in the source with findRequiredView and casts it to the field's type with
 * castView. The quoted description names the field, and it labels the error when a required view
 * is missing from the layout. Three of the views also get a click listener: the clear-history
 * text, the delete icon and the back control. unbind nulls the same eight fields, so the activity
 * stops referring to the views after it is unbound.
 */
package com.talneren.colorfulfund.activity.fund;

import android.view.View;

import butterknife.ButterKnife;

import com.talneren.colorfulfund.R;

@SuppressWarnings("ALL")
public class ZRActivityFundSearch$$ViewBinder<T extends com.talneren.colorfulfund.activity.fund.ZRActivityFundSearch>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view is reused for each lookup. A listener is attached right after the
        // cast, so it always goes to the view that was just found.
        view = finder.findRequiredView(source, R.id.layout_search_history,
                "field 'layoutSearchHistory'");
        target.layoutSearchHistory = finder.castView(view, R.id.layout_search_history,
                "field 'layoutSearchHistory'");
        view = finder.findRequiredView(source, R.id.tv_clear_history,
                "field 'tvClearHistory' and method 'onClick'");
        target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // The three click bindings all call the single target.onClick, which picks its
                // action from the view id. DebouncingOnClickListener is ButterKnife's wrapper that
                // drops repeated clicks arriving close together.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_history, "field 'layoutHistory'");
        target.layoutHistory = finder.castView(view, R.id.layout_history, "field 'layoutHistory'");
        view = finder.findRequiredView(source, R.id.search_et_input, "field 'searchEtInput'");
        target.searchEtInput = finder.castView(view, R.id.search_et_input, "field 'searchEtInput'");
        view = finder.findRequiredView(source, R.id.search_iv_delete, "field 'searchIvDelete' and method 'onClick'");
        target.searchIvDelete = finder.castView(view, R.id.search_iv_delete, "field 'searchIvDelete'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar = finder.castView(view, R.id.status_bar, "field 'statusBar'");
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
    }

    @Override
    public void unbind(T target) {
        // These are the same eight fields assigned in bind. A field bound in bind but left out
        // here would keep its view referenced after unbind.
        target.layoutSearchHistory = null;
        target.tvClearHistory = null;
        target.layoutHistory = null;
        target.searchEtInput = null;
        target.searchIvDelete = null;
        target.ivBack = null;
        target.statusBar = null;
        target.tvHistory = null;
    }
}
