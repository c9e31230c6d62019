package com.smart.system.commonlib.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages of a tab pager: a page can take the back key before its activity
 * (see PageBackHelper).
 */
public class BaseFragment extends Fragment {

    /**
     * Log tag of the page; a page may set its own.
     */
    protected String tag = getClass().getSimpleName();

    /**
     * True when the page handled the back key itself; the default leaves it to the activity.
     */
    public boolean onBackPressed() {
        return false;
    }
}
