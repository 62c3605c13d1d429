/*
 * Shows a portfolio's net values as a paged list under a fixed header, with pull-to-refresh and
 * load-more. The presenter fetches pages for the poCode intent extra and hands results back
 * through showData or showError, and both stop the spinners via finishRefresh. Pages count
 * downward: a refresh asks for page 0, the response reports its page, and each load-more asks for
 * one less. netValues is the adapter's backing list, so it is changed in place and never
 * reassigned.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.data.model.fund.GroupNetValueData;
import com.talneren.colorfulfund.data.model.fund.GroupNetValueModel;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.presenter.GroupNetValuePresenter;
import com.talneren.colorfulfund.ui.ZRListView;
import com.talneren.colorfulfund.ui.adapter.BaseListAdapter;
import com.talneren.colorfulfund.ui.adapter.ViewHolder;
import com.talneren.colorfulfund.view2.TransferErrorView;
import com.talneren.colorfulfund.widget.ZRSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ZRActivityGroupNetValue extends ZRActivityToolBar implements TransferErrorView {
  @Bind(R.id.list_view)
  ZRListView listView;
  @Bind(R.id.swipe_refresh_layout)
  ZRSwipeRefreshLayout swipeRefreshLayout;
  private GroupNetValuePresenter presenter;
  /**
   * Starts false, so a load-more before the first response only stops the loading spinner.
   */
  private boolean hasMore = false;
  private int pageIndex;
  private String poCode;
  private GroupNetValueAdapter adapter;
  private List<GroupNetValueModel> netValues = new ArrayList<>();

  @Override
  public void showData(Object obj) {
    if (obj instanceof GroupNetValueData) {
      GroupNetValueData data = (GroupNetValueData) obj;
      // Only a refresh or the first load, when pageIndex is still 0, drops earlier rows; later
      // pages are appended.
      if (pageIndex == 0) {
        netValues.clear();
      }
      pageIndex = data.pageIndex;
      // For example, a first response with pageIndex 3 leaves hasMore true and the next load-more
      // requests page 2; once page 1 arrives, load-more stops.
      hasMore = pageIndex != 1;
      netValues.addAll(data.netValues);
      finishRefresh();
      if (netValues.size() == 0) {
        showEmpty(R.mipmap.ic_empty, "暂无数据");
      } else {
        showContent();
      }
    }
  }

  @Override
  public void showError(String content) {
    finishRefresh();
  }

  @Override
  public void initViews2() {
    readIntentExtras();
    setupTitle();
    setupViews();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_net_value;
  }

  @Override
  protected void initPresenter() {
    presenter = new GroupNetValuePresenter(this, this);
    presenter.start();
  }

  private void setupTitle() {
    setToolbarTitle("组合净值");
  }

  private void readIntentExtras() {
    poCode = getIntent().getStringExtra("poCode");
  }

  private void setupViews() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        pageIndex = 0;
        presenter.loadGroupNetValue(poCode, pageIndex + "");
      }
    });
    swipeRefreshLayout.setOnLoadListener(new ZRSwipeRefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        // pages are requested in descending order; page 1 is the last one
        if (hasMore) {
          presenter.loadGroupNetValue(poCode, (pageIndex - 1) + "");
        } else {
          swipeRefreshLayout.setLoading(false);
        }
      }
    });
    listView.addHeaderView(LayoutInflater.from(context).inflate(R.layout.item_net_value_head, listView, false), null, false);
    // The adapter keeps a reference to netValues, so later changes to that list show up after
    // notifyDataSetChanged.
    adapter = new GroupNetValueAdapter(context, netValues, R.layout.item_record_location);
    listView.setAdapter(adapter);
    swipeRefreshLayout.setRefreshing(true);
    presenter.loadGroupNetValue(poCode, pageIndex + "");
  }


  /**
   * Either spinner may be running, so both are stopped, and the adapter is notified so appended or
   * cleared rows appear.
   */
  private void finishRefresh() {
    adapter.notifyDataSetChanged();
    swipeRefreshLayout.setRefreshing(false);
    swipeRefreshLayout.setLoading(false);
  }

  private class GroupNetValueAdapter extends BaseListAdapter<GroupNetValueModel> {

    public GroupNetValueAdapter(Context context, List<GroupNetValueModel> list, int resource) {
      super(context, list, resource);
    }

    @Override
    public void convert(int position, ViewHolder holder, GroupNetValueModel model) {
      holder.setText(R.id.tv_child_time, AppUtils.formatTime(model.adjustTime, "yyyy-MM-dd"));
      holder.setText(R.id.tv_child_state, model.netValue);
      String s = model.formatDailyPercentChange(model.dayUpDown);
      holder.setText(R.id.tv_child_name, s);
      // Text beginning with '+' gets c_d0402e; anything else, such as a leading '-', gets
      // c_1bad4e.
      holder.setTextColor(R.id.tv_child_name, s.startsWith("+") ? getResources().getColor(R.color.c_d0402e)
          : getResources().getColor(R.color.c_1bad4e));
      // No row opens a detail page on this screen, so the arrow in the reused row layout is
      // hidden.
      holder.getView(R.id.iv_arrow).setVisibility(View.GONE);
    }
  }

}
