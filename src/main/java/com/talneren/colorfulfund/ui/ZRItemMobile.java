/*
 * Edits a mobile number as digits only, capped at 13 characters. On each change a listener
 * regroups the text into 3-4-4 blocks with spaces and restores the caret. getValue returns the
 * digits without spaces. In beforeTextChanged the listener flags a single deleted space, and
 * onTextChanged then also removes the digit in front of it. This lets backspace step over a
 * separator.
 */
package com.talneren.colorfulfund.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

public class ZRItemMobile extends ZRItemTextInput {
	private final ZREditText.TextChangeListener formatWatcher = new ZREditText.TextChangeListener() {
		// setText inside onTextChanged fires this listener again, so it is switched off around the
		// write-back to stop recursion.
		private boolean enabled = true;
		private boolean deletePending = false;
		private int caretPosition;

		@Override
		public void onTextChanged(View view, CharSequence s, int start, int before, int count) {
			if (!enabled) {
				return;
			}
			CharSequence source = s;
			if (deletePending) {
				// 删除空格时一并删除其前面的字符
				source = s.subSequence(0, start - 1);
				if (start < s.length()) {
					source = source.toString() + s.subSequence(start, s.length());
				}
				// Deleting the space in "138 1234" leaves "1381234" with start 3; dropping index 2
				// gives "131234", start becomes 2, and it reformats as "131 234" with the caret at
				// 2.
				start -= 1;
				deletePending = false;
			}
			// start + count is where the caret sits in source after the edit.
			String text = formatWithSpaces(source, start + count);

			enabled = false;
			editText.setText(text);
			editText.setSelection(caretPosition);
			enabled = true;
		}

		@Override
		public void beforeTextChanged(View v, CharSequence s, int start, int count, int after) {
			// Only a one-character deletion of a space is flagged; other edits are simply
			// reformatted.
			if (count == 1 && after == 0 && s.charAt(start) == ' ') {
				deletePending = true;
			}
		}

		@Override
		public void afterTextChanged(View v, Editable s) {
		}

		/**
		 * 按3-4-4格式插入空格，并记录光标位置
		 */
		private String formatWithSpaces(CharSequence s, int cursorPos) {
			// Existing spaces are dropped and new ones are inserted before the 4th and 8th digits,
			// so "13812345678" becomes "138 1234 5678".
			int length1 = s.length();
			int gapsSkipped = 0;
			StringBuffer destBuf = new StringBuffer();
			for (int i = 0; i < length1; i++) {
				char c = s.charAt(i);
				if (c != ' ') {
					gapsSkipped++;

					if (gapsSkipped == 4 || gapsSkipped == 8)
						destBuf.append(' ');
				}
				// The caret is recorded after any space just inserted: if the cursor is at the 4th
				// digit of "1381", it lands at 4 in "138 1".
				if (i == cursorPos) {
					caretPosition = destBuf.length();
				}
				if (c != ' ') {
					destBuf.append(c);
				}
			}
			// A cursor at the very end matches no index in the loop, so it goes to the end of the
			// result.
			if (cursorPos == length1) {
				caretPosition = destBuf.length();
			}
			return destBuf.toString();
		}
	};

	public ZRItemMobile(Context context) {
		super(context);
		// 13 characters allow 11 digits plus the two separator spaces.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(13)
		});
		editText.addTextChangeListener(formatWatcher);
	}

	public ZRItemMobile(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, null, null, null);
	}

	public ZRItemMobile(Context context, AttributeSet attributeSet, String label, String hint,
			String content) {
		super(context, attributeSet, label, hint, content);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setFilters(new InputFilter[] {
			new InputFilter.LengthFilter(13)
		});
		editText.addTextChangeListener(formatWatcher);
	}

	@Override
	public String getValue() {
		return editText.getContent().replaceAll(" ", "");
	}
}
