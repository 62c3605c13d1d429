/*
 * Shows a chat-style message list backed by a presenter that loads pages of messages into a shared
 * model the list adapter reads. Setup runs from initPresenter: it wires the login prompt, help
 * button and pull-to-refresh, creates the presenter, and starts the first load. Each result
 * arrives through onLoaded. Only the first load, and the first one after a successful login,
 * scroll the list to its newest message.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityLogin;
import com.talneren.colorfulfund.activity.ZRActivityToolBar;
import com.talneren.colorfulfund.activity.mine.ZRActivityHelp;
import com.talneren.colorfulfund.adapter.FortuneMessageAdapter;
import com.talneren.colorfulfund.data.kvo_extension;
import com.talneren.colorfulfund.data.model.fortunemanager.FortuneMgrMsg;
import com.talneren.colorfulfund.presenter2.FortuneMessagePresenter;
import com.talneren.colorfulfund.service.LoginStatus;
import com.talneren.colorfulfund.support.ResourceUtil;
import com.talneren.colorfulfund.ui.adapter.base.ChatCellProvider;

import java.util.concurrent.TimeUnit;

public class ZRActivityFortuneMgr extends ZRActivityToolBar implements FortuneMessagePresenter.MessageCallback {

  @Bind(R.id.text_report) TextView textReport;
  @Bind(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
  @Bind(R.id.list_view) ListView listView;
  private FortuneMessageAdapter adapter;

  /**
   * Starts empty and is filled in setupContent, so presenter.get() is usable only after
   * initPresenter has run.
   */
  private kvo_extension<FortuneMessagePresenter> presenter = new kvo_extension<>(null);
  /**
   * True until the first onLoaded scrolls to the end; clearing it stops later loads of older pages
   * from jumping the list back to the bottom.
   */
  private boolean needScrollToBottom;
  public static boolean resumed;

  @Override protected int getLayoutId() {
    return R.layout.activity_fortune_manager;
  }

  @Override protected void initPresenter() {
    this.needScrollToBottom = true;
    bindReportClick();
    setupContent();
  }

  private void bindReportClick() {
    // throttleFirst passes the first tap and drops any others within the next second, so a quick
    // double tap reaches the subscriber once.
    RxView.clicks(textReport)
          .throttleFirst(1L, TimeUnit.SECONDS)
          .subscribe(FortuneMgrVoidCallback.create(this));
  }

  void startLogin(Void aVoid) {
    Intent intent = new Intent();
    intent.setClass(this, ZRActivityLogin.class);
    // 272: login request code, handled in onActivityResult
    startActivityForResult(intent, 272);
    overridePendingTransition(ResourceUtil.getResourceId("push_up_in", "anim"),
                              ResourceUtil.getResourceId("anim_still", "anim"));
  }

  private void setupContent() {
    setToolbarTitle("投资管家");
    addRightButton(R.mipmap.custom_service, null, FortuneMgrClickListener.create(this));
    FortuneMessagePresenter p = new FortuneMessagePresenter(this, this);
    // The message model must be set before the adapter below reads its list through
    // presenter.get().messages.
    p.messages.set(new FortuneMgrMsg());
    presenter.set(p);
    swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                                               android.R.color.holo_green_light,
                                               android.R.color.holo_orange_light,
                                               android.R.color.holo_red_light);
    swipeRefreshLayout.setOnRefreshListener(FortuneMgrRefreshListener.create(this));

    adapter = new FortuneMessageAdapter(this, presenter.get().messages.get().messages.get(),
                                        cellProvider);

    adapter.setMessagesSource(presenter);
    listView.setAdapter(adapter);

    presenter.get().loadMessages();
  }

  void openHelp(View view) {
    Intent intent = new Intent();
    intent.setClass(this, ZRActivityHelp.class);
    intent.putExtra("Type", "0");
    startActivity(intent);
  }

  final void refreshMessages() {
    Handler h = new Handler();
    h.postDelayed(FortuneMgrReloadTask.create(this), 1000L);
  }

  final void loadOlderMessages() {
    // Older pages load only when the first row is visible and the presenter still reports more;
    // otherwise a toast says there are none.
    if (listView.getFirstVisiblePosition() == 0
        && presenter.get().hasMore) {
      presenter.get().loadMessages();
    } else {
      showToast("没有更多了");
    }
    // Runs on both branches, so the refresh spinner stops even when nothing loads; a load that
    // does start is not waited for here.
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override public void onLoaded() {
    adapter.notifyDataSetChanged();
    if (needScrollToBottom) {
      scrollToBottom();
      Handler h = new Handler();

      h.post(FortuneMgrLoadTask.create(this));
      needScrollToBottom = false;
    }
  }

  final void onScrollToBottom() {
    scrollToBottom();
  }

  private void scrollToBottom() {
    // Selects the last row, so with 12 messages position 11 becomes the selection.
    listView.setSelection(listView.getCount() - 1);
  }

  @Override public void showError(String msg) {
    showToast(msg);
  }

  ChatCellProvider cellProvider = new ChatCellProvider() {
    @Override public int getLayoutRes(int p, Object m) {
      // Messages where isSender() is true use the left-hand bubble layout, the rest the right-hand
      // one.
      return ((FortuneMgrMsg.Message) m).isSender() ? R.layout.cell_chat_left
                                                    : R.layout.cell_chat_right;
    }

    @Override public int getViewTypeCount() {
      return 2;
    }

    @Override public int getItemViewType(int p, Object m) {
      // With two view types, direct codes 1 and 2 map to types 0 and 1; the type comes from
      // direct, not from isSender.
      return ((FortuneMgrMsg.Message) m).direct.get()
                                               .getCode() - 1;
    }
  };

  private void updateReportVisibility() {
    boolean shouldHide = LoginStatus.getInstance()
                                    .isLoggedIn();
    // The login prompt shows only while no user is logged in; it is checked on every resume, so it
    // reflects a login made elsewhere.
    textReport.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
  }

  @Override public void onPause() {
    resumed = false;
    super.onPause();

  }

  @Override public void onResume() {
    resumed = true;
    super.onResume();

    updateReportVisibility();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    presenter.get().unsubscribeAll();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 272: {
          textReport.setVisibility(View.GONE);
          // After a successful login, paging resets and messages reload from page 0, re-arming the
          // scroll to the bottom; skipped while the first load is still pending, since that load
          // will scroll anyway.
          if (!needScrollToBottom) {
            needScrollToBottom = true;
            presenter.get().setPageIndex(0L);
            presenter.get().loadMessages();
          }
        }
        break;
        default:
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
