package com.smart.system.commonlib.base;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Offers the back key to the page a ViewPager shows.
 */
public class PageBackHelper {

    /**
     * True when the current page is a BaseFragment that handled the back key. The page is the
     * fragment the pager's adapter holds for the current item.
     */
    public static boolean handleBackPressed(ViewPager viewPager) {
        if (viewPager == null) {
            return false;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || viewPager.getCurrentItem() >= adapter.getCount()) {
            return false;
        }
        Object page = adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        return page instanceof BaseFragment && ((BaseFragment) page).onBackPressed();
    }
}
