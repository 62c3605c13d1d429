/*
 * Formats unread message and notice counts for badge TextViews and picks related articles other
 * than the current one. The show methods make the badge visible, then set either the capped count
 * text or a single space, using the has and format helpers in turn.
 */
package com.talneren.colorfulfund.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talneren.colorfulfund.data.response.mannual.GetPostInfo4C;
import com.talneren.colorfulfund.support.Validator;
import com.talneren.colorfulfund.view2.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：数量显示与相关文章列表
 */
public class CountPresenter<T extends BaseView> extends BasePresenter<T> {
    public CountPresenter(Context context, T view) {
        super(context, view);
    }

    public String formatMessageCount(long count) {
        // Counts below 100 print as they are, e.g. 42 gives "42"; 100 or more gives "99+".
        // Negative values also print as numbers.
        return count < 100 ? String.valueOf(count) : "99+";
    }

    public String formatNoticeCount(long checkStatus) {
        return checkStatus < 100 ? String.valueOf(checkStatus) : "99+";
    }

    public boolean hasMessages(long count) {
        return !Validator.isZero(count);
    }

    public boolean hasNotices(long checkStatus) {
        return !Validator.isZero(checkStatus);
    }

    public void showMessageCount(TextView textView, long count) {
        // The badge is made visible even for a zero count; it then shows a single space instead of
        // being hidden.
        textView.setVisibility(View.VISIBLE);
        if (hasMessages(count)) {
            textView.setText(formatMessageCount(count));
        } else {
            textView.setText(" ");
        }
    }

    public void showNoticeCount(TextView textView, long checkStatus) {
        textView.setVisibility(View.VISIBLE);
        if (hasNotices(checkStatus)) {
            textView.setText(formatNoticeCount(checkStatus));
        } else {
            textView.setText(" ");
        }
    }

    /**
     * Returns a new list of at most four refers in input order. articleId must not be null,
     * because equals is called on it.
     */
    public List<GetPostInfo4C.ReferList> getOtherRefers(String articleId, List<GetPostInfo4C.ReferList> referLists) {
        List<GetPostInfo4C.ReferList> otherRefers = new ArrayList<>();
        if (referLists != null && referLists.size() > 0) {
            otherRefers.addAll(referLists);

            for (GetPostInfo4C.ReferList referList : referLists) {
                if (articleId.equals(referList.postId)) {
                    // Removal works on the copy, so iterating the original list is unaffected;
                    // remove drops the first equal element.
                    otherRefers.remove(referList);
                }
            }
            if (otherRefers.size() > 4) {
                // subList returns a view backed by the copy. For example, 6 refers with one
                // matching articleId leave 5, trimmed to the first 4.
                otherRefers = otherRefers.subList(0, 4);
            }
        }
        return otherRefers;
    }

}
