/*
 * Runs a fund search screen in which one LinearLayout shows either the saved search history or the
 * latest search results. A text watcher on the input trims and checks each edit and decides
 * whether to query the presenter. The presenter answers through showData: a SearchFundRating4C
 * response becomes the result rows, and a RateFund4C response opens a web view with the fund's
 * rating page. Tapping any row asks for that fund's rating and saves the row to history. initData
 * must run before initViews2, because initViews2 and everything after it use the presenter that
 * initData creates.
 */
package com.talneren.colorfulfund.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.data.response.activity.RateFund4C;
import com.talneren.colorfulfund.data.response.activity.SearchFundRating4C;
import com.talneren.colorfulfund.presenter.SearchHistoryPresenter;
import com.talneren.colorfulfund.support.AppUtils;
import com.talneren.colorfulfund.support.db.FundSearchRecord;
import com.talneren.colorfulfund.view2.RechargeErrorView;
import com.talneren.colorfulfund.widget.ForbidInputEmojiEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZRActivityFundSearch extends ZRActivityBase<SearchHistoryPresenter> implements
        RechargeErrorView {
    @Bind(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    @Bind(R.id.tv_clear_history)
    TextView tvClearHistory;
    @Bind(R.id.layout_history)
    LinearLayout layoutHistory;
    @Bind(R.id.search_et_input)
    ForbidInputEmojiEditText searchEtInput;
    @Bind(R.id.search_iv_delete)
    ImageView searchIvDelete;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.status_bar)
    TextView statusBar;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    /**
     * The rows shown as history are built from this list. Click handlers read it by index at click
     * time. loadHistory empties and refills it from the presenter.
     */
    private List<FundSearchRecord> historyItems = new ArrayList<>();
    /**
     * This is the record from the most recent row tap. Its fundId is sent to loadRateFund.
     */
    private FundSearchRecord selectedItem;
    private SearchHistoryPresenter presenter;
    /**
     * This list is rebuilt from scratch on each SearchFundRating4C response. showSearchResults
     * reads it by index.
     */
    private List<FundSearchRecord> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_search;
    }

    @Override
    protected void initData() {
        // The activity is passed in twice: once as the context and once as the RechargeErrorView
        // that receives showData and showError.
        presenter = new SearchHistoryPresenter(this, this);
        presenter.start();
    }

    @Override
    public void initViews2() {
        // The database is opened before refreshHistory, because refreshHistory reads the stored
        // history through presenter.getSearchHistory.
        presenter.openDatabase();
        refreshHistory();
        showKeyboard();

        searchEtInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                String filterStr = s.toString().trim();

                // The delete icon is shown only while the trimmed text is non-empty. A run of
                // spaces therefore counts as empty.
                searchIvDelete.setVisibility((filterStr.isEmpty()) ? View.GONE : View.VISIBLE);

                // Only search when the input holds no invalid characters
                String fillterResult = filterInvalidChars(filterStr);
                // When the text holds any blocked character, nothing is done: the list and titles
                // stay as they were. For example, "abcd*" filters to "abcd", the two strings
                // differ, and no search is made.
                if (filterStr.equals(fillterResult)) {
                    if (filterStr.isEmpty()) {
                        // When the input is cleared, any pending search is cancelled and the
                        // result rows are removed. The history titles and rows are then shown
                        // again, through showHistoryTitles, which calls refreshHistory.
                        presenter.cancelSearch();
                        clearSearchList();
                        showHistoryTitles();
                    } else {
                        String fillterStr2 = filterStr.toLowerCase();
                        // A term with at least one Chinese character is searched from two
                        // characters on; any other term needs four. For example, "a中" (length 2)
                        // is searched, "abc" (length 3) is not, and "abcd" is. A single Chinese
                        // character falls through to the length test and is not searched.
                        if (containsChinese(fillterStr2) && fillterStr2.length() >= 2) {
                            hideHistoryTitles();

                            // Terms containing Chinese are sent as AppUtils.md5 of the lower-cased
                            // text, not as the text itself.
                            String md5Result = AppUtils.md5(fillterStr2);
                            searchFund(md5Result);

                        } else if (fillterStr2.length() >= 4) {
                            // The titles are hidden only when a search is actually sent. Shorter
                            // terms leave the current list and titles unchanged.
                            hideHistoryTitles();

                            searchFund(fillterStr2);

                        }
                    }
                }
            }
        });
    }

    private void showKeyboard() {
        // A new Timer is created on each call and fires once, 500 ms later. The task runs on the
        // Timer's own thread rather than the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        searchEtInput.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEtInput, 0);
            }

        }, 500L);
    }


    // Removes characters that are not allowed in a search term
    public String filterInvalidChars(String filterStr) {
        // The set is / \ : * ? < > | " plus newline and tab. For example, "a*b?" becomes "ab".
        Pattern invalidChars = Pattern.compile("[/\\\\:*?<>|\"\n\t]");
        Matcher m = invalidChars.matcher(filterStr);
        String result = m.replaceAll("");
        return result;
    }

    private boolean isChineseChar(String str) {
        String chinese = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(chinese);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();

    }

    /**
     * The scan stops at the first matching character. For example, "ab中" returns true at i = 2,
     * and an empty string returns false.
     */
    private boolean containsChinese(String str) {
        boolean containsChinese = false;
        for (int i = 0; i < str.length(); i++) {
            String charAt = String.valueOf(str.charAt(i));
            if (isChineseChar(charAt)) {
                containsChinese = true;
                break;
            }
        }
        return containsChinese;
    }

    private void refreshHistory() {
        loadHistory();
        showHistoryList();
    }

    private void hideHistoryTitles() {
        tvHistory.setVisibility(View.GONE);
        tvClearHistory.setVisibility(View.GONE);
    }

    /**
     * The titles are shown first, and then refreshHistory runs. loadHistory hides them again if
     * the stored history turns out to be empty.
     */
    private void showHistoryTitles() {
        tvHistory.setVisibility(View.VISIBLE);
        tvClearHistory.setVisibility(View.VISIBLE);
        refreshHistory();
    }

    private void clearSearchList() {
        layoutSearchHistory.removeAllViews();
    }

    /**
     * The list is emptied before it is refilled, so repeated calls never duplicate entries.
     */
    private void loadHistory() {
        historyItems.clear();
        historyItems.addAll(presenter.getSearchHistory());

        // An empty history hides both the history label and the clear action.
        if (historyItems.size() == 0) {
            hideHistoryTitles();
        }
    }

    private void searchFund(String fillterStr) {
        presenter.loadSearchRating(fillterStr);

    }

    /**
     * All current rows are removed before the history rows are added. Each row is inflated with
     * attachToRoot false and added explicitly. Both the diagnosis label and the whole row get a
     * click stream with throttleFirst of 1 second, so only the first tap within a second is
     * handled.
     */
    private void showHistoryList() {
        layoutSearchHistory.removeAllViews();
        for (int i = 0; i < historyItems.size(); i++) {
            View searchLayout = LayoutInflater.from(activity).inflate(R.layout.item_fund_search,
                    layoutSearchHistory, false);
            TextView fundName = (TextView) searchLayout.findViewById(R.id.tv_fund_name);
            TextView fundId = (TextView) searchLayout.findViewById(R.id.tv_fund_id);
            TextView fundDiagnosis = (TextView) searchLayout.findViewById(R.id.tv_diagnosis);
            fundName.setText(historyItems.get(i).name);
            fundId.setText(historyItems.get(i).fundId);
            layoutSearchHistory.addView(searchLayout);

            // The loop index is copied into a final local so the anonymous handlers can capture
            // it.
            final int index = i;
            RxView.clicks(fundDiagnosis).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onItemClick((Void) o);
                }

                public void onItemClick(Void aVoid) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_poSearchList_searchBtnClicked");
                    // The record is looked up when the tap happens, not when the row is built. The
                    // row therefore reads whatever historyItems holds at that moment.
                    selectedItem = historyItems.get(index);
                    // The rating answer comes back through showData as a RateFund4C.
                    // addSearchHistory stores the tapped record.
                    presenter.loadRateFund(selectedItem.fundId);
                    presenter.addSearchHistory(selectedItem);
                }
            });
            RxView.clicks(searchLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onItemClick((Void) o);
                }

                public void onItemClick(Void aVoid) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_poSearchList_searchBtnClicked");
                    selectedItem = historyItems.get(index);
                    presenter.loadRateFund(selectedItem.fundId);
                    presenter.addSearchHistory(selectedItem);
                }
            });
        }
    }

    /**
     * This works the same way as showHistoryList but reads searchResults. Both methods replace all
     * children of layoutSearchHistory, so only one of the two lists is ever on screen.
     */
    private void showSearchResults() {
        layoutSearchHistory.removeAllViews();
        for (int i = 0; i < searchResults.size(); i++) {
            View searchLayout = LayoutInflater.from(activity).inflate(R.layout.item_fund_search,
                    layoutSearchHistory, false);
            TextView fundName = (TextView) searchLayout.findViewById(R.id.tv_fund_name);
            TextView fundId = (TextView) searchLayout.findViewById(R.id.tv_fund_id);
            TextView fundDiagnosis = (TextView) searchLayout.findViewById(R.id.tv_diagnosis);
            fundName.setText(searchResults.get(i).name);
            fundId.setText(searchResults.get(i).fundId);
            layoutSearchHistory.addView(searchLayout);

            final int index = i;
            RxView.clicks(fundDiagnosis).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onItemClick((Void) o);
                }

                public void onItemClick(Void aVoid) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_poSearchList_searchBtnClicked");
                    selectedItem = searchResults.get(index);
                    presenter.loadRateFund(selectedItem.fundId);
                    presenter.addSearchHistory(selectedItem);
                }
            });
            RxView.clicks(searchLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new rx.functions.Action1() {
                @Override
                public void call(Object o) {
                    onItemClick((Void) o);
                }

                public void onItemClick(Void aVoid) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "dc_poSearchList_searchBtnClicked");
                    selectedItem = searchResults.get(index);
                    presenter.loadRateFund(selectedItem.fundId);
                    presenter.addSearchHistory(selectedItem);
                }
            });
        }
    }

    @OnClick({ R.id.tv_clear_history, R.id.search_iv_delete, R.id.iv_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history:
                // The in-memory list, the rows and the titles are cleared right away.
                // presenter.clearSearchHistory then clears the stored history.
                historyItems.clear();
                layoutSearchHistory.removeAllViews();
                hideHistoryTitles();
                presenter.clearSearchHistory();
                break;
            case R.id.search_iv_delete:
                // Setting empty text fires afterTextChanged with "". That cancels the search and
                // brings the history back.
                searchEtInput.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showData(Object data) {
        // Responses of any other type are ignored.
        if (data instanceof SearchFundRating4C) {
            SearchFundRating4C searchFundRating4C = (SearchFundRating4C) data;
            // Earlier results are dropped first. Each fundlist entry maps fundcode to fundId and
            // fullname to name. An empty fundlist leaves the area with no rows.
            searchResults.clear();
            for (int i = 0; i < searchFundRating4C.fundlist.size(); i++) {
                FundSearchRecord record = new FundSearchRecord();
                record.fundId = searchFundRating4C.fundlist.get(i).fundcode;
                record.name = searchFundRating4C.fundlist.get(i).fullname;
                searchResults.add(record);
            }
            showSearchResults();
        } else if (data instanceof RateFund4C) {
            RateFund4C rateFund4C = (RateFund4C) data;
            // The URL from the response is passed through presenter.getWebUrl. The result goes to
            // ZRActivityWebView under "url", together with activityType 3.
            String webUrl = presenter.getWebUrl(rateFund4C.fundurl.url);
            Intent intent = new Intent();
            intent.setClass(activity, ZRActivityWebView.class);
            intent.putExtra("url", webUrl);
            intent.putExtra("activityType", 3);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors from either request are shown as a short toast. The current list stays as it is.
        showShortToast(errorMsg);
    }
}
