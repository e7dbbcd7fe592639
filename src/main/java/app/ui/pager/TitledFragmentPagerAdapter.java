/*
 * Pager adapter over a list of fragments that can also give each page a title from a string array.
 */
package app.ui.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private String[] titles;

	public TitledFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
		// Uses the pager adapter's default lifecycle behavior, unlike the list adapter that
		// resumes only the current page.
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Returns null while no titles array is set; otherwise indexes it by position, so it must
		// be at least as long as the fragment list.
		return titles != null ? titles[position] : null;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
