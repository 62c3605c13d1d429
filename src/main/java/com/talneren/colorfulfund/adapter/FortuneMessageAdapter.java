/*
 * Binds fortune-manager messages into ZRFortuneMgrMessageListViewCell rows. convert takes the
 * row's message from the presenter held in messagesSource and hands the cell both the wrapped
 * message and that presenter. It hides the send-time label when AppUtils.isWithinFiveMinutes holds
 * for the message and the previous entry in datas.
 */
package com.talneren.colorfulfund.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneMgrMsg;
import com.talneren.colorfulfund.presenter2.FortuneMessageItem;
import com.talneren.colorfulfund.presenter2.FortuneMessagePresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.Logger;
import com.talneren.colorfulfund.ui.adapter.base.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.base.ChatCellProvider;
import com.talneren.colorfulfund.ui.adapter.base.ItemViewHolder;
import com.talneren.colorfulfund.view.ZRFortuneMgrMessageListViewCell;

import java.util.List;

public class FortuneMessageAdapter extends BaseListAdapter<FortuneMgrMsg.Message> {
	/**
	 * This must be set with setMessagesSource before rows are drawn. Any exception in convert is
	 * logged, and the row then shows the message bound to it.
	 */
	private kvo_extension<FortuneMessagePresenter> messagesSource = new kvo_extension<>(null);

	public FortuneMessageAdapter(Context context, List<FortuneMgrMsg.Message> datas, ChatCellProvider cellProvider) {
		super(context, datas, cellProvider);
	}

	public void setMessagesSource(kvo_extension<FortuneMessagePresenter> messagesSource) {
		this.messagesSource = messagesSource;
	}

	@Override
	protected void convert(ItemViewHolder holder, FortuneMgrMsg.Message message) {
		try {
			ZRFortuneMgrMessageListViewCell messageListViewCell = (ZRFortuneMgrMessageListViewCell) holder.getConvertView();
			// The message is looked up by row position in the presenter's list, not taken from the
			// message argument, so that list and datas must stay in the same order and length.
			FortuneMgrMsg.Message mMessage = messagesSource.get().messages.get().messages.get().get(holder.getPosition());

			FortuneMessageItem item = new FortuneMessageItem(mMessage);
			messageListViewCell.messageData.set(item);
			messageListViewCell.detailData.set(messagesSource.get());

			TextView mTimePresenter = (TextView) holder.getView(R.id.tv_sendtime);
			// The first row has nothing to compare with, so its time always shows.
			if (holder.getPosition() == 0) {
				mTimePresenter.setVisibility(View.VISIBLE);
			} else {
				FortuneMgrMsg.Message prevMsg = datas.get(holder.getPosition() - 1);
				long curMsg = message.time.get();
				// For a null previous entry the label keeps the visibility left on the recycled
				// view.
				if (prevMsg != null) {
					if (AppUtils.isWithinFiveMinutes(curMsg, prevMsg.time.get())) {
						mTimePresenter.setVisibility(View.GONE);
					} else {
						mTimePresenter.setVisibility(View.VISIBLE);
					}
				}
			}

		} catch (Exception e) {
			Logger.error(e.getLocalizedMessage());
			// If even this fallback fails, the row keeps its old content and the failure is only
			// logged.
			try {
				((ZRFortuneMgrMessageListViewCell) holder.getConvertView()).messageData.set(new FortuneMessageItem(message));
			} catch (Exception inner) {
				Logger.error(inner.getLocalizedMessage());
			}
		}
	}
}
