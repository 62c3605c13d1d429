/*
 * Adds a clickable icon to the edit field, pinned to the right edge and vertically centred, with
 * the inherited innerEditText laid out to its left. One dispatcher listener on the icon forwards
 * each click to every listener in clickListeners, in list order. The icon is built in the
 * constructor after the superclass is set up, so setIcon works once construction has finished.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talneren.colorfulfund.support.ResourceUtil;

import java.util.ArrayList;

public class ZRIconEditText extends ZREditText {
	private ImageView icon;
	/**
	 * Starts empty; while it is empty, icon clicks reach the dispatcher and do nothing.
	 */
	private ArrayList<OnClickListener> clickListeners = new ArrayList<OnClickListener>();
	private OnClickListener clickDispatcher = new OnClickListener() {
		@Override
		public void onClick(View v) {
			for (OnClickListener listener : clickListeners) {
				listener.onClick(v);
			}
		}
	};

	public ZRIconEditText(Context context) {
		this(context, null);
	}

	public ZRIconEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZRIconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initIconView();
	}

	public void setIcon(int iconResId) {
		icon.setImageResource(iconResId);
	}

	public void setIcon(Drawable iconDrawable) {
		icon.setImageDrawable(iconDrawable);
	}

	private void initIconView() {
		setPadding(0, 0, 0, 0);

		icon = new ImageView(context);
		// The icon needs an id so the LEFT_OF rule below can refer to it; the id is taken from its
		// hash code.
		icon.setId(icon.hashCode());
		icon.setOnClickListener(clickDispatcher);
		icon.setPadding(0, 0, 0, 0);

		RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// -1 is RelativeLayout.TRUE, the value that turns on verb-only rules such as
		// ALIGN_PARENT_RIGHT.
		iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		addView(icon, iconLayoutParams);

		RelativeLayout.LayoutParams innerEditTextLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		innerEditTextLayoutParams.addRule(RelativeLayout.LEFT_OF, icon.getId());
		innerEditTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		// The padding_12 dimension keeps a gap between the end of the text and the icon.
		innerEditTextLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(ResourceUtil.getResourceId("padding_12", "dimen"));
		innerEditText.setLayoutParams(innerEditTextLayoutParams);
	}
}
