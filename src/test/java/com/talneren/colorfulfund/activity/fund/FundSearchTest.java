/*
 * Tests the fund search screen, which is opened by tapping layout_search on the main screen. Each
 * test types a term into search_et_input, waits 1500 ms and reads the fund codes in
 * layout_search_history, a list that shows search results and, when the input is empty, the
 * history. setUp resets the helper's static instance and then opens the screen, so every test
 * starts from a fresh database. rate searches for a code and taps the first row's tv_diagnosis;
 * that tap both opens a web report and writes the code to history.
 */
package com.talneren.colorfulfund.activity.fund;

import static com.talneren.colorfulfund.AppHarness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talneren.colorfulfund.AppHarness;
import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.activity.ZRActivityWebView;
import com.talneren.colorfulfund.support.db.FundSearchDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A5 from the home tab's search entrance against the backend stand-in: search rules, rating a fund, search history. */
@RunWith(RobolectricTestRunner.class)
public class FundSearchTest {
    /**
     * JUnit makes a new test object for each test method, so each test gets its own harness and
     * shares no activities with other tests.
     */
    private final AppHarness app = new AppHarness();
    private ZRActivityFundSearch search;

    @Before
    public void setUp() throws Exception {
        // the helper is a process-wide singleton: let each test open its own application's database
        Field instance = FundSearchDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static; setting it to null drops the helper
        // that an earlier test's application left behind.
        instance.set(null, null);
        // The cast fails with ClassCastException if the click does not land on the search screen,
        // which stops every test in setUp.
        search = (ZRActivityFundSearch) app.click(app.start(null, -1), R.id.layout_search, 1000);
    }

    private List<String> type(String text) {
        AppHarness.type(search, R.id.search_et_input, text);
        // The wait lets the search reply fill the list before it is read; without it the rows from
        // the previous term would be read.
        app.run(1500);
        List<String> names = new ArrayList<>();
        ViewGroup rows = (ViewGroup) search.findViewById(R.id.layout_search_history);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Codes are read in row order, so the tests compare ordered strings such as "[161017,
            // 217022, 000216]".
            names.add(text(rows.getChildAt(i), R.id.tv_fund_id));
        }
        return names;
    }

    /** Searches for code and taps 诊断 on its row. */
    private Activity rate(String code) {
        type(code);
        // Only row 0 is tapped, so the code passed in must come back as the top result.
        return app.click(((ViewGroup) search.findViewById(R.id.layout_search_history)).getChildAt(0).findViewById(R.id.tv_diagnosis), 1500);
    }

    @Test
    public void inputRules() {
        // Each term pins one expected top hit: name fragments and "消费*" give 000216, and "a\bcd"
        // still gives 110022. "217" gives 110022 while "2170" gives 217022, so one more digit
        // changes the match.
        assertEquals("[000216]", type("黄金").toString());
        assertEquals("[000216]", type("消费*").toString());
        assertEquals("[000216]", type("消").toString());
        assertEquals("[110022]", type("1100").toString());
        assertEquals("[110022]", type("a\\bcd").toString());
        assertEquals("[110022]", type("217").toString());
        assertEquals("[217022]", type("2170").toString());
    }

    @Test
    public void rateOpensReportAndHistoryKeepsNewestThree() {
        Activity report = rate("110022");
        assertTrue(report instanceof ZRActivityWebView);
        // The report intent carries a url ending in fundrating-<code> and an activityType extra of
        // 3.
        assertTrue(report.getIntent().getStringExtra("url").endsWith("page/fundrating-110022"));
        assertEquals(3, report.getIntent().getIntExtra("activityType", 0));

        rate("000216");
        rate("217022");
        rate("161017");
        // After four ratings only three entries remain, newest first: 110022, the oldest, has been
        // dropped.
        assertEquals("[161017, 217022, 000216]", type("").toString());
        rate("000216");
        // Rating 000216 again moves it to the front and does not add a duplicate, which pushes
        // 161017 and 217022 down one place.
        assertEquals("[000216, 161017, 217022]", type("").toString());
        // a term cleared before its reply arrives: the history stays
        AppHarness.type(search, R.id.search_et_input, "1100");
        assertEquals("[000216, 161017, 217022]", type("").toString());

        AppHarness.tap(search.findViewById(R.id.tv_clear_history));
        assertEquals("[]", type("").toString());
        // Once history is empty its tv_history header is hidden, not just left with no rows.
        assertEquals(View.GONE, search.findViewById(R.id.tv_history).getVisibility());

        type("1100");
        AppHarness.tap(search.findViewById(R.id.search_iv_delete));
        assertEquals("", text(search, R.id.search_et_input));
        // The input is already empty at this point; the short run lets posted work settle before
        // back is tapped.
        app.run(100);
        AppHarness.tap(search.findViewById(R.id.iv_back));
        assertTrue(search.isFinishing());
    }
}
