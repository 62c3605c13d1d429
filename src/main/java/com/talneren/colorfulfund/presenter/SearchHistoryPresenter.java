/*
 * Serves fund searches for a RechargeErrorView and keeps a local search history. Two network calls
 * fetch fund ratings for a search term and the rating detail of a fund, passing replies to
 * showData or showError. searchTerm ties each rating reply to the latest request. The history
 * lives in the FundSearch table of a SQLite database opened by openDatabase, which has to run
 * before any history method touches the database field.
 */
package com.talneren.colorfulfund.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talneren.colorfulfund.data.ZRApiInit;
import com.talneren.colorfulfund.data.response.activity.RateFund4C;
import com.talneren.colorfulfund.data.response.activity.SearchFundRating4C;
import com.talneren.colorfulfund.network.ApiCallback;
import com.talneren.colorfulfund.network.ApiService;
import com.talneren.colorfulfund.support.db.FundSearchDbHelper;
import com.talneren.colorfulfund.support.db.FundSearchRecord;
import com.talneren.colorfulfund.view2.RechargeErrorView;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryPresenter extends BasePresenter<RechargeErrorView> {

    private SQLiteDatabase database;
    private Context context;
    /** The newest term sent; a reply to any other term, or after cancelSearch(), is dropped. */
    private String searchTerm;

    public void loadSearchRating(final String fundStr) {
        searchTerm = fundStr;
        ApiService.getInstance().searchFundRating(fundStr).enqueue(new ApiCallback(SearchFundRating4C.class) {

            @Override
            public void onSuccess(Object result) {
                // The callback captures its own fundStr, so after "ab" then "abc" the reply for
                // "ab" fails this check and is dropped. Only success replies are filtered this
                // way; onError still reaches the view.
                if (!fundStr.equals(searchTerm)) {
                    return;
                }
                SearchFundRating4C fundRating4C = (SearchFundRating4C) result;
                handleResponse(fundRating4C);
            }

            private void handleResponse(SearchFundRating4C fundRating4C) {
                view.showData(fundRating4C);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        });
    }

    public void cancelSearch() {
        searchTerm = null;
    }

    public void loadRateFund(String detailFundStr) {
        ApiService.getInstance().rateFund(detailFundStr).enqueue(new ApiCallback(RateFund4C.class) {
            @Override
            public void onSuccess(Object result) {
                RateFund4C rateFund4C = (RateFund4C) result;
                handleResponse(rateFund4C);
            }

            private void handleResponse(RateFund4C rateFund4C) {
                view.showData(rateFund4C);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                view.showError(errorMessage);
            }
        });
    }

    // 向FundSearch表中, 添加数据
    public void addSearchHistory(FundSearchRecord record) {
        // The duplicate check sees only the three newest rows returned by getSearchHistory.
        List<FundSearchRecord> historyArray = getSearchHistory();
        if (containsHistory(historyArray, record)) {
            // Deleting by fundId removes every row for that fund, so after the insert below the
            // record is the only row for it and the newest one.
            deleteSearchHistory(record);
        }
        ContentValues values = new ContentValues();
        values.put("name", record.name);
        values.put("fundId", record.fundId);
        database.insert("FundSearch", null, values);
        values.clear();
    }

    // 获取FundSearch表中最新的三条记录
    public List<FundSearchRecord> getSearchHistory() {
        List<FundSearchRecord> searchHistory = new ArrayList<FundSearchRecord>();
        FundSearchRecord fundSearchRecord;
        // Rows are sorted by id descending with limit "0,3" (offset 0, at most three rows), so the
        // newest three come back; an empty table gives an empty list.
        Cursor cursor = database.query("FundSearch", null, null, null, null, null, "id desc", "0,3");
        if (cursor.moveToFirst()) {
            do {
                fundSearchRecord = new FundSearchRecord();
                fundSearchRecord.name = cursor.getString(cursor.getColumnIndex("name"));
                fundSearchRecord.fundId = cursor.getString(cursor.getColumnIndex("fundId"));
                searchHistory.add(fundSearchRecord);
            } while (cursor.moveToNext());
        }
        // The cursor is closed once the rows are copied into plain records that no longer depend
        // on it.
        cursor.close();
        return searchHistory;
    }

    // 清空FundSearch表中的数据
    public void clearSearchHistory() {
        database.delete("FundSearch", null, null);
    }

    // 删除FundSearch表中的数据
    public void deleteSearchHistory(FundSearchRecord record) {
        database.delete("FundSearch", "fundId = ?", new String[]{record.fundId});
    }

    public boolean containsHistory(List<FundSearchRecord> arrayList, FundSearchRecord record) {
        boolean isExist = false;
        for (FundSearchRecord temp : arrayList) {
            // Both fundId and name must match, so a record with the same fundId but a new name
            // returns false and addSearchHistory skips the delete.
            if ((temp.fundId.equals(record.fundId)) && (temp.name.equals(record.name))) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    // 打开或创建数据库
    public void openDatabase() {
        // The handle from getReadableDatabase on the "FundSearchHistory.db" helper at version 1 is
        // stored and used for the reads, inserts and deletes below.
        FundSearchDbHelper dbHelper = FundSearchDbHelper.getInstance(context, "FundSearchHistory.db", null, 1);
        database = dbHelper.getReadableDatabase();
    }

    public String getWebUrl(String uri) {
        // Prepends the configured web URL prefix to uri with no separator added, so uri must carry
        // any separator it needs.
        return ZRApiInit.getInstance().getWebUrlPrefix() + uri;
    }

    public SearchHistoryPresenter(Context context, RechargeErrorView view) {
        super(context, view);
        // The context is kept for openDatabase, which passes it to the database helper.
        this.context = context;
    }
}
