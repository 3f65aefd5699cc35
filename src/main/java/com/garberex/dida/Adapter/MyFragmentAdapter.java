/*
 * Feeds a paged view from a fixed list of fragments, returning the fragment at each page index and
 * using the list size as the page count.
 */
package com.garberex.dida.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;
	public MyFragmentAdapter(FragmentManager fm) {
		super(fm);

	}
	/**
	 * Uses the list as given; its order sets the page order.
	 */
	public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}



}
