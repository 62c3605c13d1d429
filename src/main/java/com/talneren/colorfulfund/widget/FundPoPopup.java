/*
 * Shows a full-width bottom popup listing the FundPoInfo entries held in
 * fortuneManager.fundPoInfo.datas, with one row per entry showing code, name and percentage. The
 * adapter and the row click handler read the same list, so a row's position picks the matching
 * entry when it is opened in ZRActivityFundDetail. The close image dismisses the popup. Everything
 * is built once in init, called from the constructor, and the height is fixed then from the list
 * size, so the list should not change while the popup is up.
 */
package com.talneren.colorfulfund.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.fund.ZRActivityFundDetail;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneManager;
import com.talneren.colorfulfund.data.model.fund.FundPoInfo;
import com.talneren.colorfulfund.support.AppInfo;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;

public class FundPoPopup extends PopupWindow {
    /**
     * Supplies the row list both when the adapter is built and when a row is clicked.
     */
    private FortuneManager fortuneManager;
    private Context context;
    private BaseListAdapter<FundPoInfo> adapter;

    /**
     * fortuneManager must be assigned before init runs, because init reads its list right away.
     */
    public FundPoPopup(Context context, FortuneManager fortuneManager) {
        super(context);
        this.context = context;
        this.fortuneManager = fortuneManager;
        this.init(context);
    }

    public void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_pofund_list_pop, null);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);// popup's close image
        ZRListView zrListView = (ZRListView) view.findViewById(R.id.list_view);// 中间列表
        // The adapter is bound straight to the datas list, and convert fills each recycled row
        // from the item at that position.
        adapter = new BaseListAdapter<FundPoInfo>(context, fortuneManager.fundPoInfo.datas, R.layout.cell_fund_info_pop_item) {
            @Override
            public void convert(int position, ViewHolder holder, FundPoInfo item) {
                // Rows alternate by position: row 0 is white, row 1 gets the second color, row 2
                // is white again, and so on.
                holder.getConvertView().setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#ffffff" : "#dcecff"));
                holder.setText(R.id.text_code, item.fundCode);
                holder.setText(R.id.text_name, item.fundName);
                holder.setText(R.id.text_per, item.getPoPercentage());
            }
        };
        zrListView.setAdapter(adapter);// zrlistview bind adpter

        // The lambda passes on the context given to init, so the detail screen starts from the
        // popup's own context.
        zrListView.setOnItemClickListener((parent, itemView, position, id) -> {
            onItemClick(context, parent, itemView, position, id);
        });  // zrlistview click event

        imgClose.setOnClickListener(v -> {
            onCloseClick(v);
        }); // image close click

        // The content view is set before the sizes, and the height below is a fixed pixel value
        // rather than wrap content.
        this.setContentView(view);
        // 按固定尺寸计算宽高
        int topHeight = context.getResources().getDimensionPixelSize(R.dimen.height_28);
        int bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.height_98);
        int poHeight = context.getResources().getDimensionPixelSize(R.dimen.height_44);
        int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.height_88);
        this.setWidth(AppInfo.getScreenWidth());
        int listSize = this.fortuneManager.fundPoInfo.datas.size();
        // The visible list is capped at six rows. For example, 10 entries give 6 * itemHeight, 3
        // entries give 3 * itemHeight, and an empty list gives 0, leaving only the fixed top,
        // bottom and po strips.
        int listHeight = (listSize > 6) ? (6 * itemHeight) : (listSize * itemHeight);
        // The popup height is the list height plus the three fixed strips read from dimension
        // resources just above.
        int contentHeight = listHeight + topHeight + bottomHeight + poHeight;
        this.setHeight(contentHeight);

        this.setAnimationStyle(R.style.animationBottomTranslate); // 底部平移动画
        // A fully transparent background lets the inflated layout supply all of the visible
        // background.
        ColorDrawable dw = new ColorDrawable(0x00000000); // 背景透明
        this.setBackgroundDrawable(dw);
    }

    /**
     * Logs an analytics event, then starts the detail screen with the clicked fund's code and name
     * as the "poCode" and "poName" extras. The position indexes the adapter's list directly.
     */
    final void onItemClick(final Context context, AdapterView adapterView, View view, int position, long id) {
        com.umeng.analytics.MobclickAgent.onEvent(context, "dc_fundPo_fundDetailBtnClicked");
        FundPoInfo fInfo = this.fortuneManager.fundPoInfo.datas.get(position);
        Intent mIntent = new Intent();
        mIntent.putExtra("poCode", fInfo.fundCode);
        mIntent.putExtra("poName", fInfo.fundName);
        mIntent.setClass(context, ZRActivityFundDetail.class);
        context.startActivity(mIntent);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }
}
