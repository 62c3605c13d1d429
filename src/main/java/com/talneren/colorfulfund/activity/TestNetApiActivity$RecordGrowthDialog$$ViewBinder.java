/*
 * Binds the views of RecordGrowthDialog. bind looks up six required ids in source, stores five of
 * them in the dialog's fields, and routes clicks on three of them to the dialog's single onClick;
 * unbind clears the five fields. A missing id or a wrong view type stops bind at that lookup.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;

    public class TestNetApiActivity$RecordGrowthDialog$$ViewBinder<T extends com.talneren.colorfulfund.activity.TestNetApiActivity.RecordGrowthDialog> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.img_cancle, "field \'imgCancle\' and method \'onClick\'");
            target.imgCancle = finder.castView(view, R.id.img_cancle, "field \'imgCancle\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // imgAvatar, edtDescription and tvMoney get no listener and are only stored in fields.
            view = finder.findRequiredView(source, R.id.img_avatar, "field \'imgAvatar\'");
            target.imgAvatar = finder.castView(view, R.id.img_avatar, "field \'imgAvatar\'");
            view = finder.findRequiredView(source, R.id.edt_description, "field \'edtDescription\'");
            target.edtDescription = finder.castView(view, R.id.edt_description, "field \'edtDescription\'");
            view = finder.findRequiredView(source, R.id.tv_money, "field \'tvMoney\'");
            target.tvMoney = finder.castView(view, R.id.tv_money, "field \'tvMoney\'");
            view = finder.findRequiredView(source, R.id.btn_complete, "field \'btnComplete\' and method \'onClick\'");
            target.btnComplete = finder.castView(view, R.id.btn_complete, "field \'btnComplete\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // This view has a listener but no field, so onClick can identify it only through
            // clickedView. The static debounce flag is shared with the activity's listeners too,
            // so a dialog tap and an activity tap in the same pass deliver only the first.
            view = finder.findRequiredView(source, R.id.ll_show_save_money, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
        }

        /**
         * The listener-only view needs no clearing here; the five stored fields are set to null.
         */
        @Override
        public void unbind(T target) {
            target.imgCancle = null;
            target.imgAvatar = null;
            target.edtDescription = null;
            target.tvMoney = null;
            target.btnComplete = null;
        }
    }
