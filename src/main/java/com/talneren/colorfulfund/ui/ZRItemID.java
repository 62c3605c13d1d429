/*
 * A text-input item whose edit field accepts at most 20 characters when built through the
 * five-argument constructor, and which keeps an integer ID type set by setIDType.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

public class ZRItemID extends ZRItemTextInput{
	private int idType;

	public ZRItemID(Context context) {
		super(context);
	}

	public ZRItemID(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, "", "", "");
	}

	public ZRItemID(Context context, AttributeSet attributeSet, String label, String hint, String content) {
		super(context, attributeSet, label, hint, content);
		// setFilters replaces the field's filter list with only this length cap.
		editText.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(20)
		});
	}

	public void setIDType(int type) {
		idType = type;
	}
}
