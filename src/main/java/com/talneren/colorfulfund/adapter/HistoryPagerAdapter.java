/*
 * Turns a list of position-change histories into ViewPager pages, building one FundDetailFragment
 * per entry for the fund code given at construction.
 */
package com.talneren.colorfulfund.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talneren.colorfulfund.data.model.edu.PoChangeHistory;
import com.talneren.colorfulfund.fragment.fund.FundDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	
	private List<PoChangeHistory> histories = new ArrayList<PoChangeHistory>();
	
	private String code;
	
	public HistoryPagerAdapter(Context context, FragmentManager fm, List<PoChangeHistory> histories, String code){
		super(fm);
		this.context = context;
		this.histories = histories;
		this.code = code;
	}

	@Override
	public Fragment getItem(int position) {
		// Each page gets a new PoChangeHistory whose poFundList holds the entry's funds in a fresh
		// list, so the fragment does not share the entry's own list object.
		PoChangeHistory poChangeHistory = new PoChangeHistory();
		poChangeHistory.poFundList.addAll(histories.get(position).poFundList);
		FundDetailFragment detailFragment = FundDetailFragment.newInstance(context, code, poChangeHistory);
		return detailFragment;
	}

	@Override
	public int getCount() {
		return histories.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Pages carry no titles, so a tab strip attached to this pager shows empty labels.
		return "";
	}

}
