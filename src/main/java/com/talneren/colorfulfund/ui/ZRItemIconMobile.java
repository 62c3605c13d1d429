/*
 * A mobile-number item that swaps in a ZRIconEditText as its edit field, so an icon can show
 * beside the number. createEditText keeps a reference to that field, and both setIcon overloads
 * forward to it. setIcon therefore needs createEditText to have run first.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class ZRItemIconMobile extends ZRItemMobile {
	private ZRIconEditText iconEditText;

	public ZRItemIconMobile(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, null, null, null);
	}

	public ZRItemIconMobile(Context context, AttributeSet attributeSet, String label,
                               String hint, String content) {
		super(context, attributeSet, label, hint, content);
	}
	
	public void setIcon(Drawable drawable) {
		iconEditText.setIcon(drawable);
	}
	
	public void setIcon(int resourceId) {
		iconEditText.setIcon(resourceId);
	}

	@Override
	protected ZREditText createEditText(Context context) {
		iconEditText = new ZRIconEditText(context);
		return iconEditText;
	}

}
