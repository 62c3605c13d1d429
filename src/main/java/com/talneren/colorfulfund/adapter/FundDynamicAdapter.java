/*
 * Turns a list of FundManager records into RecyclerView cards that share one layout, where only
 * the detail area differs. getItemViewType splits category 0 from everything else.
 * onCreateViewHolder builds the matching detail view and inserts it once into the card, and
 * onBindViewHolder fills the date, category name and detail for the bound position. The list is
 * held by reference, and a tap is reported through the optional callback.
 */
package com.talneren.colorfulfund.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.model.fund.FundManager;
import com.talneren.colorfulfund.support.AppUtils;

import java.util.List;

/**
 * Manager news feed: one card per FundManager with its date, category name and a detail that
 * depends on the category (0 adjust reminder, 1 investment report, 2 expert advice, 3 education
 * scene, 5 wish scene). A tapped card reaches the callback with its ItemHolder.
 */
public class FundDynamicAdapter extends RecyclerView.Adapter<FundDynamicAdapter.ItemHolder> {
    /**
     * Only two view types exist; categories 1, 2, 3, 5 and any unknown one share TYPE_TEXT and
     * differ only in the text built at bind time.
     */
    private static final int TYPE_ADJUST = 0, TYPE_TEXT = 1;
    private final Activity activity;
    private final List<FundManager> list;
    private ItemClickCallback callback;

    public interface ItemClickCallback {
        void onItemClick(View view, Object itemData);
    }

    public FundDynamicAdapter(Activity activity, List<FundManager> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getCategory() == 0 ? TYPE_ADJUST : TYPE_TEXT;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_fund_dynamic, parent, false);
        final ItemHolder holder = new ItemHolder(view, viewType == TYPE_ADJUST ? new AdjustItem(activity) : new TextView(activity));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The callback gets the holder, not the record. The listener sits on the whole
                    // card and does nothing when no callback is set.
                    callback.onItemClick(v, holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        FundManager fm = list.get(position);
        // Stored so a click handler can read which position the holder was last bound to.
        holder.position = position;
        holder.date.setText(AppUtils.formatTime(fm.getDate(), "yyyy-MM-dd HH:mm"));
        holder.category.setText(fm.getCategoryName());
        // The detail view type is fixed by getItemViewType, so a category 0 holder has an
        // AdjustItem and every other holder has a TextView.
        if (holder.item instanceof AdjustItem) {
            ((AdjustItem) holder.item).bind(fm);
            return;
        }
        String text;
        switch (fm.getCategory()) {
            case 1:
                // Three name：value lines, with the values appended as returned.
                text = fm.getCurrentMonthProftName() + "：" + fm.getCurrentMonthProft() + "\n"
                        + fm.getCurrentMonthInvestmentName() + "：" + fm.getCurrentMonthInvestment() + "\n"
                        + fm.getCurrentTrendName() + "：" + fm.getCurrentTrend();
                break;
            case 2:
                text = fm.getExpertOpinionTitle();
                break;
            case 3:
                text = fm.getEduTitle() + "\n" + fm.getEduDateName() + "：" + fm.getEduDate();
                break;
            case 5:
                text = fm.getWishTitle() + "\n" + fm.getWishDateName() + "：" + fm.getWishDate();
                break;
            // Category 4 and any other unlisted non-zero category get an empty detail.
            default:
                text = "";
        }
        ((TextView) holder.item).setText(text);
    }

    /**
     * Detail of an adjust reminder: the tip, one "fund from → to" line per change, and the call to
     * adjust while the portfolio needs it.
     */
    public static class AdjustItem extends LinearLayout {
        public AdjustItem(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void bind(FundManager fm) {
            // Recycled holders keep their old lines, so the lines are cleared before rebuilding.
            removeAllViews();
            addLine(fm.getAdjustTip());
            // adjust may be null, and then only the tip and possibly the call to adjust appear.
            if (fm.adjust != null) {
                for (FundManager.Adjust adjust : fm.adjust.adjustArray) {
                    // For example, adjustName A, from 30% and to 20% produce A  30% → 20%.
                    addLine(adjust.adjustName + "  " + adjust.from + " → " + adjust.to);
                }
            }
            if (fm.isNeedAdjustFund()) {
                addLine("立即调仓");
            }
        }

        private void addLine(String text) {
            TextView line = new TextView(getContext());
            line.setText(text);
            addView(line);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        /** The card's detail view: an AdjustItem for adjust reminders, a TextView otherwise. */
        public final View item;
        public int position;
        final TextView date, category;

        /**
         * The detail view is added to ll_dynamic_detail once here, so onBindViewHolder only
         * changes its content.
         */
        ItemHolder(View view, View item) {
            super(view);
            this.item = item;
            date = (TextView) view.findViewById(R.id.tv_dynamic_date);
            category = (TextView) view.findViewById(R.id.tv_dynamic_category);
            ((ViewGroup) view.findViewById(R.id.ll_dynamic_detail)).addView(item);
        }
    }
}
