/*
 * Draws a list of strings as a vertical timeline in a RecyclerView. getItemViewType labels each
 * row START, END, NORMAL or ATOM from its place in the list, and the holder constructor uses that
 * label to drop the marker line above the first row and below the last. bind instead compares the
 * row index itself with the enum values. Rows 0 to 3 therefore each get their own color, marker
 * drawable and text treatment, and later rows keep what the recycled view held.
 */
package com.talneren.colorfulfund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRApplication;
import com.talneren.colorfulfund.widget.TimeLineMarker;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {
    private LayoutInflater inflater;
    private List<String> items;

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder viewHolder, int position) {
        bindItemViewHolder(viewHolder, position);
    }

    /**
     * The enum's numbers double as RecyclerView view-type ids, so the holder constructor receives
     * one of them.
     */
    public enum TimeLineType {
        NORMAL(0), START(1), END(2), ATOM(3);
        private final int value;

        TimeLineType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    class TimeLineViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        TimeLineMarker marker;

        /**
         * The second argument is the view type from createItemViewHolder, not a row index.
         */
        public TimeLineViewHolder(View itemView, int position) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_time_line_txt);
            marker = (TimeLineMarker) itemView.findViewById(R.id.item_time_line_mark);
            // A single-item timeline has neither the line into the marker nor the line out of it.
            if (position == TimeLineType.ATOM.getValue()) {
                marker.setBeginLine(null);
                marker.setEndLine(null);
            } else if (position == TimeLineType.START.getValue()) {
                marker.setBeginLine(null);
            } else if (position == TimeLineType.END.getValue()) {
                marker.setEndLine(null);
            }
        }

        /**
         * Here position is the adapter index, so each branch below matches exactly one row.
         */
        public void bind(final String item, int position) {
            if (position == TimeLineType.NORMAL.getValue()) {
                // Row 0 text is parsed as HTML, so markup in the first item is rendered.
                textView.setTextColor(ZRApplication.instance.getResources().getColor(R.color.redemption_text_color));
                marker.setMarkerDrawable(ZRApplication.instance.getResources().getDrawable(R.mipmap.charge_0_complete));
                textView.setText(Html.fromHtml(item));
            } else if (position == TimeLineType.START.getValue()) {
                textView.setTextColor(ZRApplication.instance.getResources().getColor(R.color.grey));
                marker.setMarkerDrawable(ZRApplication.instance.getResources().getDrawable(R.mipmap.charge_1));
                textView.setText(item);
            } else if (position == TimeLineType.END.getValue()) {
                // Row 2 is highlighted only when it is also the last row, that is when the list
                // has exactly three items; otherwise it is drawn grey with charge_2.
                if (position + 1 == items.size()) {
                    textView.setText(highlightText(item, 9));
                    marker.setMarkerDrawable(ZRApplication.instance.getResources().getDrawable(R.mipmap.charge_3));
                } else {
                    textView.setTextColor(ZRApplication.instance.getResources().getColor(R.color.grey));
                    marker.setMarkerDrawable(ZRApplication.instance.getResources().getDrawable(R.mipmap.charge_2));
                    textView.setText(item);
                }
            } else if (position == TimeLineType.ATOM.getValue()) {
                // Row 3 greys its first three characters and colors the rest.
                textView.setText(highlightText(item, 3));
                marker.setMarkerDrawable(ZRApplication.instance.getResources().getDrawable(R.mipmap.charge_3));
            }

        }
    }

    public TimeLineAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // size is the last index: four items give START for 0, NORMAL for 1 and 2 and END for 3,
        // while one item gives ATOM. An empty list is never asked, since getItemCount is then 0.
        int size = items.size() - 1;
        return (size == 0) ? TimeLineType.ATOM.getValue() : (position == 0) ? TimeLineType.START.getValue() : (position == size) ? TimeLineType.END.getValue() : TimeLineType.NORMAL.getValue();
    }

    public TimeLineViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.time_line_item, null);

        return new TimeLineViewHolder(view, viewType);
    }

    public void bindItemViewHolder(TimeLineViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置前N个字符和其余字符的颜色
     * @param txt 处理的文本
     * @param length 指定前N个字符
     * @return 设置好颜色的字串
     */
    private SpannableStringBuilder highlightText(String txt, int length) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(txt);
        // txt must have at least length characters or setSpan throws; for example, length 9 on a
        // 15-character text greys characters 0 to 9.
        stringBuilder.setSpan(new ForegroundColorSpan(ZRApplication.instance.getResources().getColor(R.color.grey)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index simplifies to txt.length(), so the second color covers everything after
        // the first length characters, 9 to 15 in that example.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff691f")), length, txt.length() - length + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
