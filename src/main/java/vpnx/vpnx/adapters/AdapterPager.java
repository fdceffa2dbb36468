/*
 * Feeds a view pager from a list of fragments it holds by reference: page n is the list's nth
 * fragment and the page count is the list's size, so pages follow list order.
 */
package vpnx.vpnx.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the fragments that MainActivity hands it, in their list order.
 */
public class AdapterPager extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public AdapterPager(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
