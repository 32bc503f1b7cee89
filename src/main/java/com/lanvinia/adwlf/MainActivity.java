/*
 * Shows the news home and the enterprise menu as two swipeable pages. A support-library fragment
 * pager builds each page on demand.
 */
package com.lanvinia.adwlf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lanvinia.adwlf.ui.fragment.enterprise.EMenuFragment;
import com.lanvinia.adwlf.ui.fragment.personal.FragmentHome;

/**
 * The start: the news home and the enterprise menu as the two pages of a pager.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.main_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Any position other than 0 gets the enterprise menu. FragmentPagerAdapter keeps
				// the fragment it made and calls getItem again only when the manager no longer
				// holds one.
				return position == 0 ? new FragmentHome() : new EMenuFragment();
			}

			@Override
			public int getCount() {
				// Must agree with getItem, which has exactly two cases.
				return 2;
			}
		});
	}
}
