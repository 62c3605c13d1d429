/*
 * Serves a ViewPager from a list of fragments built by the caller, with FragmentStatePagerAdapter
 * saving and destroying pages that leave the pager's range. The pager reads the list through
 * getCount and getItem.
 */
package com.talneren.colorfulfund.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {

	private FragmentManager fragmentManager;
	private List<Fragment> fragments;

	public PagerFragmentAdapter(FragmentManager fragmentManager,
			List<Fragment> fragments) {
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so edits to
		// the fragments list show up.
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		return super.instantiateItem(container, position);
	}
}
