/*
 * Pager adapter over a fixed list of fragments. Its page count and pages come straight from that
 * list. Titles are optional and matched to pages by index.
 */
package com.fenrebex.area.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VPMainAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public VPMainAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // With an empty title array, getPageTitle returns null for every page.
        mTitles = new String[]{};
        this.mFragments = fragments;
    }

    public VPMainAdapter(FragmentManager fragmentManager, String[] mTitles, List<Fragment> fragments) {
        super(fragmentManager);
        this.mTitles = mTitles;
        this.mFragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the title array get null instead of throwing. For example, with 3 titles
        // and 4 fragments, page 3 has no title.
        return position < mTitles.length ? mTitles[position] : null;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance, so the list must not be empty or shorter than the
        // page count.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
