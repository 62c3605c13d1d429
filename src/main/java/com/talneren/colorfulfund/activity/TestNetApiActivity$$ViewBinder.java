/*
 * Connects TestNetApiActivity to its layout. bind looks up each button by resource id in source
 * through the Finder, stores nine of them in fields of the target activity, and gives every one of
 * the 49 looked-up views a click listener that forwards to the single target.onClick method.
 * unbind later clears those nine fields. bind needs a source that already contains all these ids,
 * because each lookup is required and bind stops at the first id it cannot find. All click
 * handling therefore funnels into one method, and the clicked view is the only thing that tells it
 * which button fired.
 */
package com.talneren.colorfulfund.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneren.colorfulfund.R;

    /**
     * Typed on T extends TestNetApiActivity, so the same binder works for subclasses. The fields
     * it assigns and the onClick it calls must be accessible from this package, because they are
     * written and called directly.
     */
    public class TestNetApiActivity$$ViewBinder<T extends com.talneren.colorfulfund.activity.TestNetApiActivity> implements ButterKnife.ViewBinder<T> {
        /**
         * source is whatever object the Finder searches for views. target is final because every
         * anonymous listener below captures it and calls back into it after bind has returned.
         */
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // One local is reused for every lookup and carries each found view from the lookup to
            // the cast and the listener call. Moving a statement out of its block would attach a
            // listener to, or store, the wrong view.
            View view;
            // findRequiredView throws instead of returning null when the id is absent. The
            // description string is used only in that error message, to name the field and method
            // that needed the view. Bindings already made earlier in bind stay in place if a later
            // lookup throws.
            view = finder.findRequiredView(source, R.id.btn_prepareRegisterAcc, "field \'btnPrepareRegisterAcc\' and method \'onClick\'");
            // castView returns the view cast to the field's declared type, which is inferred from
            // the assignment. If the layout declares a different view type for this id, bind fails
            // here with a descriptive error rather than later at use.
            target.btnPrepareRegisterAcc = finder.castView(view, R.id.btn_prepareRegisterAcc, "field \'btnPrepareRegisterAcc\'");
            // Each view gets its own listener instance, but DebouncingOnClickListener keeps its
            // enabled flag static, so the flag is shared by every listener here. A click passes
            // only while the flag is set; passing clears the flag and posts a reset onto the
            // view's main-thread queue.
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        // doClick is overridden, not onClick, because the library's final onClick
                        // runs the debounce check and calls doClick only when the check passes.
                        @Override
                        public void doClick(View clickedView) {
                            // Example: if btnLogin is tapped and then btnRegisterAcc before the
                            // posted reset runs, only the login click reaches onClick. The second
                            // click is dropped without any callback.
                            target.onClick(clickedView);
                        }
                    });
            // This block and every later one repeat the same steps (look up, optionally store,
            // attach a listener) with a different id. A new button is bound by adding one more
            // block in this shape.
            view = finder.findRequiredView(source, R.id.btn_registerAcc, "field \'btnRegisterAcc\' and method \'onClick\'");
            target.btnRegisterAcc = finder.castView(view, R.id.btn_registerAcc, "field \'btnRegisterAcc\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // The field is assigned before the listener is attached. A click can therefore never
            // reach onClick for a view whose field is still unset, as long as bind has completed.
            view = finder.findRequiredView(source, R.id.btn_login, "field \'btnLogin\' and method \'onClick\'");
            target.btnLogin = finder.castView(view, R.id.btn_login, "field \'btnLogin\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_prepare_bind_payment, "field \'btnPrepareBindPayment\' and method \'onClick\'");
            target.btnPrepareBindPayment = finder.castView(view, R.id.btn_prepare_bind_payment, "field \'btnPrepareBindPayment\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // The field here is bindPayment rather than following the btn prefix of its
            // neighbours. The description string names it exactly, so an error message points at
            // the right field, and renaming the field in the activity means changing both this
            // assignment and unbind.
            view = finder.findRequiredView(source, R.id.btn_bind_payment, "field \'bindPayment\' and method \'onClick\'");
            target.bindPayment = finder.castView(view, R.id.btn_bind_payment, "field \'bindPayment\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // Same naming as the block above: the field is unbindPayment. It is cleared again in
            // unbind like every other stored view.
            view = finder.findRequiredView(source, R.id.btn_unbind_payment, "field \'unbindPayment\' and method \'onClick\'");
            target.unbindPayment = finder.castView(view, R.id.btn_unbind_payment, "field \'unbindPayment\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // Blocks differ only in id, field and description text. Changing a field's type in the
            // activity needs no edit here, because castView's result type follows the field, but
            // the layout view must then be of that type.
            view = finder.findRequiredView(source, R.id.btn_setTransPwd, "field \'btnSetTransPwd\' and method \'onClick\'");
            target.btnSetTransPwd = finder.castView(view, R.id.btn_setTransPwd, "field \'btnSetTransPwd\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_estimateBuyFundFee, "field \'btnEstimateBuyFundFee\' and method \'onClick\'");
            target.btnEstimateBuyFundFee = finder.castView(view, R.id.btn_estimateBuyFundFee, "field \'btnEstimateBuyFundFee\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // btnGroupRedemption is the last view stored in a field. From the next block on, views
            // are looked up only to receive a listener.
            view = finder.findRequiredView(source, R.id.btn_group_redemption, "field \'btnGroupRedemption\' and method \'onClick\'");
            target.btnGroupRedemption = finder.castView(view, R.id.btn_group_redemption, "field \'btnGroupRedemption\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // From here on the view is not kept anywhere, so the activity can reach it only
            // through the clickedView handed to onClick. For that reason the description names
            // only the method.
            view = finder.findRequiredView(source, R.id.btn_buy_po, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            // The clicked view is the only information that separates this button
                            // from the other 48 views sharing the same handler.
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_user_bank_cards4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_user_po_list4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_user_po_info4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_fund_po_list4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // These lookups are still required. Removing one of these ids from the layout makes
            // bind throw at that block, even though no field refers to the view.
            view = finder.findRequiredView(source, R.id.btn_fund_po_info4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_single_redemption, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_article_details, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_video_details, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // Each listener holds a reference to target through the captured final parameter. The
            // activity therefore stays reachable from these views for as long as the listeners
            // stay attached.
            view = finder.findRequiredView(source, R.id.btn_call_camera, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_record_growth, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_generate_album, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_edu_scene, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_wish_home_page, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // The order of the blocks has no effect on behaviour beyond deciding which failure
            // surfaces first when several ids are missing or mistyped.
            view = finder.findRequiredView(source, R.id.btn_create_post, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_create_comment, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_create_thumb, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_create_collection, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_create_report, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_read_post, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_Post_info, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_Post_list, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_Comment_list, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // Lookups use the R.id constants exactly as spelled, including this mixed-case form.
            // The layout must declare the ids under the same names, or these references do not
            // resolve.
            view = finder.findRequiredView(source, R.id.btn_WishLists, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_CreateUserWish, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetWishListTypes, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_DeleteUserWish, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetSurveyList, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_EvaluateUserRiskLevel, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_PrepareChangeTransPwd, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_ChangeTransPwd, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_ResetLoginPwd, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetLoginPwdVcode, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // Debouncing applies here as well. A double tap on this button before the posted reset
            // runs calls onClick once.
            view = finder.findRequiredView(source, R.id.btn_Logoff, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_UpdateUserInfo, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetUserInfo4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetUserCollectionList4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetUserMainPageInfo4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            view = finder.findRequiredView(source, R.id.btn_GetUserTradeHistory4C, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
            // This is the last of the 49 bindings. A button added to the layout needs another
            // block like this one, and, if it is stored in a field, a matching null assignment in
            // unbind.
            view = finder.findRequiredView(source, R.id.btn_CreateShareAlbum, "method \'onClick\'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View clickedView) {
                            target.onClick(clickedView);
                        }
                    });
        }

        /**
         * Clears only the nine fields that bind assigned, so the activity drops its references to
         * those views. The listeners attached in bind are not removed here, and the 40
         * listener-only views need no clearing.
         */
        @Override
        public void unbind(T target) {
            target.btnPrepareRegisterAcc = null;
            target.btnRegisterAcc = null;
            target.btnLogin = null;
            target.btnPrepareBindPayment = null;
            target.bindPayment = null;
            target.unbindPayment = null;
            target.btnSetTransPwd = null;
            target.btnEstimateBuyFundFee = null;
            target.btnGroupRedemption = null;
        }
    }
