// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview, no registry serves it).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/** A dialog with a wheel for the first list and one for the chosen item's second list; 确定 reports the chosen indexes. */
public class OptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        final NumberPicker wheel1 = wheel(context), wheel2 = wheel(context);
        fill(wheel1, options1Items, builder.selectOption1);
        fill(wheel2, options2Items.get(wheel1.getValue()), 0);
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> fill(wheel2, options2Items.get(newValue), 0));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.addView(button(context, "取消", builder.cancelColor, v -> dialog.dismiss()));
        bar.addView(button(context, "确定", builder.submitColor, v -> {
            // The third index is always 0, because this stub takes only two option lists, unlike
            // the library, whose setPicker also accepts a third list.
            builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
            dialog.dismiss();
        }));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(builder.bgColor);
        bar.setClickable(true);
        wheels.setClickable(true);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(builder.backgroundId);
        root.setOnClickListener(v -> dialog.dismiss());
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker gets text colour and size setters only from API 29, so on older devices
        // textColorCenter and contentTextSize have no effect here, while the library's own wheel
        // view applies them on every version.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(selected, texts.length - 1));
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(40, 30, 40, 30);
        button.setOnClickListener(onClick);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        button.setGravity(text.equals("确定") ? Gravity.END : Gravity.START);
        return button;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor = 0xff057dff, cancelColor = 0xff057dff, backgroundId = 0x60000000, bgColor = 0xffffffff,
                titleBgColor = 0xfff5f5f5, contentTextSize = 18, textColorCenter = 0xff2a2a2a, selectOption1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setBackgroundId(int color) { backgroundId = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        /** This picker shows no title text, and its wheels draw no divider and no labels. */
        public Builder setTitleColor(int color) { return this; }

        public Builder setContentTextSize(int size) { contentTextSize = size; return this; }

        public Builder setDividerColor(int color) { return this; }

        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public Builder setSelectOptions(int option1) { selectOption1 = option1; return this; }

        public Builder isCenterLabel(boolean centerLabel) { return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
