/*
 * Shows a portfolio's adjustment history as a paged list with pull-to-refresh and load-more, and
 * opens a detail page for chart-type entries. The presenter is asked for pages of the poCode
 * intent extra; results come back through showData, which accepts two response shapes, or
 * showError, and both end in finishRefresh. Paging runs downward from the page the server reports
 * to page 1. Leaving by the toolbar or the back key posts an Integer event on the RxBus.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.bus.RxBus;
import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.model.fortunemanager.PoAdjustHistoryData;
import com.talneren.colorfulfund.data.model.fortunemanager.PoAdjustHistoryParent;
import com.talneren.colorfulfund.data.response.trade.GetPoAdjustBriefHistory4C;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.presenter.PoAdjustHistoryPresenter;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.SettingErrorView;
import com.talneren.colorfulfund.widget.ZRSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ZRActivityLocationRecord extends ZRActivityToolBar implements SettingErrorView {

  @Bind(R.id.list_view)
  ZRListView listView;
  @Bind(R.id.swipe_refresh_layout)
  ZRSwipeRefreshLayout swipeRefreshLayout;
  private PoAdjustHistoryPresenter presenter;
  private int pageIndex;
  private String poCode;
  private LocationRecordAdapter adapter;
  private boolean hasMore = true;
  private int lastIndex = -1;
  /**
   * parents is filled only by PoAdjustHistoryData responses; the list rows come from adjustList.
   */
  private List<PoAdjustHistoryParent> parents = new ArrayList<>();
  private List<GetPoAdjustBriefHistory4C.PoAdjustList> adjustList = new ArrayList<>();

  /**
   * Sends the first request for page 0 with the refresh spinner on; presenter must already exist,
   * so initPresenter has to run before this.
   */
  @Override
  public void initViews2() {
    setToolbarTitle("历史调仓");
    poCode = getIntent().getStringExtra("poCode");
    swipeRefreshLayout.setRefreshing(true);
    pageIndex = 0;
    presenter.loadPoAdjustHistory(poCode, pageIndex);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        pageIndex = 0;
        presenter.loadPoAdjustHistory(poCode, pageIndex);
      }
    });
    swipeRefreshLayout.setOnLoadListener(new ZRSwipeRefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        // pages are requested in descending order; page 1 is the last one
        if (hasMore) {
          presenter.loadPoAdjustHistory(poCode, pageIndex - 1);
        } else {
          swipeRefreshLayout.setLoading(false);
        }
      }
    });
    listView.addHeaderView(LayoutInflater.from(context).inflate(R.layout.item_record_head, listView, false), null, false);
    adapter = new LocationRecordAdapter(context, adjustList, R.layout.item_record_location);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header occupies position 0, so list position 1 maps to adjustList index 0.
        String adjustInfoUrl = adjustList.get(position - 1).adjustInfoUrl;
        if (!TextUtils.isEmpty(adjustInfoUrl)) {
          // report the detail click event
          com.umeng.analytics.MobclickAgent.onEvent(context, "dc_poAdjustList_adjustDetailBtnClicked");
          // The stored adjustInfoUrl is appended to the API host to form the address passed to the
          // detail page.
          String url = ZRApiInit.getInstance().getHost() + adjustInfoUrl;
          String adjustId = AppUtils.getQueryString(adjustInfoUrl);
          // Opens the detail page only when the URL's query marks an adjust chart; otherwise the
          // click does nothing.
          if (AppUtils.isChartUrl(adjustId)) {
            Bundle args = new Bundle();
            args.putString("title", "调仓信号");
            args.putString("url", url);
            // The query string goes to putUrlParamsToBundle so its parameters travel with title
            // and url to the detail activity.
            AppUtils.putUrlParamsToBundle(args, adjustId);
            Intent intent = new Intent(context, ZRActivityAdjustFundDetail.class);
            intent.putExtras(args);
            startActivity(intent);
          }
        }
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_location_record;
  }

  @Override
  protected void initPresenter() {
    presenter = new PoAdjustHistoryPresenter(this, this);
    presenter.start();
  }

  @Override
  public void showData(Object obj) {
    if (obj instanceof PoAdjustHistoryData) {
      PoAdjustHistoryData data = (PoAdjustHistoryData) obj;
      // As in the other branch, only a request for page 0 clears previous entries before
      // appending.
      if (pageIndex == 0) {
        parents.clear();
      }
      this.pageIndex = data.pageIndex;
      this.hasMore = pageIndex != 1;
      List<PoAdjustHistoryParent> list = data.parents;
      // A page is kept or dropped as a whole, based only on whether its first entry has an
      // operation.
      if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).operation)) {
        this.parents.addAll(list);
      }
      finishRefresh();
      if (parents.size() == 0) {
        showEmpty(R.mipmap.ic_empty, "暂无数据");
      } else {
        showContent();
      }
    }else  if (obj instanceof GetPoAdjustBriefHistory4C) {
      GetPoAdjustBriefHistory4C.PoAdjustHistory adjustHistory=((GetPoAdjustBriefHistory4C) obj).poAdjustHistory;
      // A response without history leaves the list as it is and only stops both spinners.
      if (adjustHistory==null) {
        finishRefresh();
        return;
      }
      if (pageIndex == 0) {
        adjustList.clear();
      }
      // pageIndex drives both the next load-more page and hasMore; for example, 2 means the next
      // request is page 1, after which loading stops.
      this.pageIndex = (int) adjustHistory.pageIndex;
      this.hasMore = pageIndex != 1;
      List<GetPoAdjustBriefHistory4C.PoAdjustList> adjustLists=adjustHistory.poAdjustList;
      if (adjustLists!=null){
        // A single-entry page is added only if that entry has an adjustOperation; pages of zero or
        // two or more entries are added whole, so an empty page adds nothing.
        if (adjustLists.size()==1) {
          if (!TextUtils.isEmpty(adjustLists.get(0).adjustOperation)){
            this.adjustList.addAll(adjustLists);
          }
        }else {
          this.adjustList.addAll(adjustLists);
        }
      }
      finishRefresh();
      // Emptiness is judged on the accumulated list, so an empty later page after filled ones
      // still shows content.
      if (adjustList.size() == 0) {
        showEmpty(R.mipmap.ic_empty, "暂无数据");
      } else {
        showContent();
      }}

  }

  @Override
  public void showError(String content) {
    // A failed request keeps the current rows and view state and only stops the spinners.
    finishRefresh();
  }

  private void finishRefresh() {
    adapter.notifyDataSetChanged();
    swipeRefreshLayout.setRefreshing(false);
    swipeRefreshLayout.setLoading(false);
  }

  private class LocationRecordAdapter extends BaseListAdapter<GetPoAdjustBriefHistory4C.PoAdjustList> {

    public LocationRecordAdapter(Context context, List<GetPoAdjustBriefHistory4C.PoAdjustList> list, int resource) {
      super(context, list, resource);
    }

    @Override
    public void convert(int position, ViewHolder holder, GetPoAdjustBriefHistory4C.PoAdjustList detail) {
      holder.setText(R.id.tv_child_time, AppUtils.formatTime(detail.adjustTime, "yyyy-MM-dd"));
      holder.setText(R.id.tv_child_state, detail.adjustOperation);
      // Entries without fundInfo show an empty name instead of failing.
      holder.setText(R.id.tv_child_name, detail.fundInfo==null?"":detail.fundInfo.fundName);
      // The arrow is shown exactly when the row has a detail link, though a click also needs a
      // chart query before anything opens.
      holder.getView(R.id.iv_arrow).setVisibility(TextUtils.isEmpty(detail.adjustInfoUrl) ? View.INVISIBLE : View.VISIBLE);
    }
  }

  @Override
  public void onNavigationBack() {
    super.onNavigationBack();
    clearCacheFlag();
  }

  /**
   * Posts a constant Integer event on the shared RxBus; subscribers elsewhere decide what it
   * triggers.
   */
  private void clearCacheFlag() {
    RxBus.getInstance().post(Integer.valueOf(2097152));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the back key posts the event; every key still reaches the superclass, so normal back
    // handling continues.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      clearCacheFlag();
    }
    return super.onKeyDown(keyCode, event);
  }
}
