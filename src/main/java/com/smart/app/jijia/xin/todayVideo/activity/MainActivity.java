/*
 * Hosts the app's home screen: once the user passes the privacy check it fetches a remote config,
 * turns its tab list into a bottom tab bar over a ViewPager of fragments, and after any splash ad
 * walks a chain of launch dialogs. fillTabs builds three parallel lists: pageRoutes and fragments
 * share ViewPager positions, while tabItemViews holds one view per usable tab, each carrying its
 * paperIndex so a page position can be matched to its tab. Tab icons are resolved on a worker
 * thread by loadTabIcons and handed back through the main-thread handler to applyTabIcon.
 * Lifecycle callbacks and tab clicks report analytics events through AnalysisReporter.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.CommentHandlerFactory;
import com.smart.app.jijia.xin.todayVideo.AppLogManager;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.UmengManager;
import com.smart.app.jijia.xin.todayVideo.PrivacyPolicyDialog;
import com.smart.app.jijia.xin.todayVideo.analysis.ActiveReporter;
import com.smart.app.jijia.xin.todayVideo.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.entity.CrystalBall;
import com.smart.app.jijia.xin.todayVideo.entity.InternalPager;
import com.smart.app.jijia.xin.todayVideo.entity.TabItem;
import com.smart.app.jijia.xin.todayVideo.minors.MinorsModeManager;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.app.jijia.xin.todayVideo.ui.CustomDialog;
import com.smart.app.jijia.xin.todayVideo.ui.NotificationSettings;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.BallBean;
import com.smart.app.jijia.xin.todayVideo.ui.ballwidget.FloatBallsUiHelper;
import com.smart.app.jijia.xin.todayVideo.ui.main.MineFragment;
import com.smart.app.jijia.xin.todayVideo.ui.main.SmartInfoFragment;
import com.smart.app.jijia.xin.todayVideo.ui.main.VideoMediaFragment;
import com.smart.app.jijia.xin.todayVideo.ui.main.WebplusFragment;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.app.jijia.xin.todayVideo.utils.NetWorkUtils;
import com.smart.app.jijia.xin.todayVideo.utils.StatusBarUtils;
import com.smart.app.jijia.xin.todayVideo.widget.ErrorPageView;
import com.smart.app.jijia.xin.todayVideo.widget.TabItemView;
import com.smart.system.commonlib.base.MainActivityTransferHelper;
import com.smart.system.commonlib.base.PageBackHelper;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.infostream.StoreManager;
import com.smart.system.infostream.common.network.download.DownloadManager;
import com.smart.system.infostream.common.util.BitmapUtils;
import com.smart.system.infostream.common.util.FileUtils;
import com.smart.system.infostream.common.util.MD5Util;
import com.ssui.appupgrade.impl.MyUpgrade;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the most recently created instance in a static field; only that same instance clears it in
 * onDestroy.
 */
public class MainActivity extends AbsSplashAdActivity implements View.OnClickListener
{
    // 标签对应的按钮图标
    private static HashMap<String, Integer[]> tabIconRes = new HashMap<String, Integer[]>()
    {
        {
            // Each entry maps an iconDef key to a pair of built-in drawables, index 0 for the
            // normal state and index 1 for the selected one; a tab whose iconDef is missing from
            // this map has its icons downloaded instead.
            put("tab_info", new Integer[]{R.drawable.tab_info, R.drawable.tab_info_selected});
            put("tab_rec", new Integer[]{R.drawable.tab_sub_normal, R.drawable.tab_sub_selected});
            put("tab_local", new Integer[]{R.drawable.tab_local, R.drawable.tab_local_selected});
            put("tab_video", new Integer[]{R.drawable.tab_img_normal, R.drawable.tab_img_selected});
            put("tab_mine", new Integer[]{R.drawable.tab_mine, R.drawable.tab_mine_selected});
        }
    };

    /**
     * The minus sign on the attribute makes this entry match any view that is not selected.
     */
    private static final int[] STATE_UNSELECTED = {-android.R.attr.state_selected};
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    /**
     * Set in onCreate and read through getInstance; it may be null before the first onCreate or
     * after onDestroy.
     */
    private static MainActivity instance;

    /**
     * Set by recreate and read-and-reset by the next onCreate, so only the first onCreate after a
     * recreate reports relaunch as true.
     */
    private static boolean relaunching = false;
    /**
     * True for 2000 ms after a first unhandled back press; a second press inside that window
     * finishes the activity.
     */
    private boolean backPressedOnce = false;

    private RelativeLayout rootLayout;
    private ViewPager viewPager;
    private LinearLayout tabContainer;
    private ErrorPageView errorPage;
    private TabPagerAdapter pagerAdapter;
    /**
     * Bound to the main looper so worker threads can post icon updates; onDestroy and the exit
     * path in onBackPressed drop all of its pending work.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on each onNewIntent, so later reads such as findTabIndex and analytics see the
     * latest intent.
     */
    private IntentParams intentParams;
    /**
     * Becomes true only in the privacy onAccepted callback; onNewIntent and onResume check it
     * before doing any work that needs consent.
     */
    private boolean authorized = false;
    /**
     * Holds neverAccepted from the privacy callback; while true, onClosed shows none of the launch
     * dialogs.
     */
    private boolean firstLaunch = false;
    /**
     * Slot 0 is a flag set when the notification settings dialog was shown and slot 1 holds the
     * type it reported; onResume reports both once and then clears the flag.
     */
    private int[] notificationState = new int[2];
    /**
     * Only internal pagers go here, and a route's position in this list is its ViewPager position.
     */
    private ArrayList<InternalPager> pageRoutes = new ArrayList<>();
    /**
     * Also includes tabs that launch an external Intent, so a view's position here can differ from
     * its paperIndex; loadTabIcons relies on this ordering.
     */
    private ArrayList<TabItemView> tabItemViews = new ArrayList<>();
    /**
     * The same fragment list the adapter pages through, kept so permission results can be
     * forwarded to each page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Its onCreate and onNewIntent are called only after privacy consent.
     */
    private MainActivityTransferHelper intentHelper = new MainActivityTransferHelper();

    /**
     * 读取本地缓存或下载图标
     *
     * @return 如果下载失败，返回null
     */
    @WorkerThread
    private BitmapDrawable loadTabIcon(String pathIcon, String urlIcon)
    {
        // Uses the application context so the returned drawable does not hold the activity.
        Context context = MyApplication.getInstance();
        // A cached file that exists but fails to decode is treated as a miss, so the icon is
        // downloaded again and the file rewritten.
        Bitmap bitmapIcon = FileUtils.exists(pathIcon) ? BitmapUtils.decodeFileOriginal(pathIcon) : null;
        if (bitmapIcon == null)
        {
            byte[] data = DownloadManager.getInstance(context).downloadBitmap(urlIcon, false);
            if (data != null)
            {
                // Saves to disk first and then decodes from that file, so this call and later
                // launches read the same bytes from the cache.
                StoreManager.saveDownloadFile(data, pathIcon);
                bitmapIcon = BitmapUtils.decodeFileOriginal(pathIcon);
            }
        }
        if (bitmapIcon != null)
        {
            return new BitmapDrawable(context.getResources(), bitmapIcon);
        } else
        {
            // Null means both the cache and the download failed; loadTabIcons then switches the
            // tab to a built-in icon pair.
            return null;
        }
    }

    /**
     * Rebuilds the tab bar and pager from the parsed config; the lists and the tab container are
     * cleared first so a retry from the error page starts from an empty state.
     */
    private void fillTabs(@NonNull List<TabItem> tabItems)
    {
        DebugLogUtil.debug(instanceTag, "fillViews " + tabItems);
        pageRoutes.clear();
        tabItemViews.clear();
        tabContainer.removeAllViews();

        int tabSelectedIndex = 0;
        for (int i = 0; i < tabItems.size(); i++)
        {
            TabItem tabItem = tabItems.get(i);
            // applyCrystalBall may attach an internal route or an external Intent to the tab; a
            // tab left without a pager gets no view at all.
            applyCrystalBall(this, tabItem);
            Object pager = tabItem.getPager();
            if (pager == null)
            {
                continue;
            }
            // Tabs that launch an Intent keep -1 here, since they have no ViewPager page.
            int index = -1;
            if (pager instanceof InternalPager)
            {
                InternalPager pager2 = (InternalPager) pager;
                pageRoutes.add(pager2);
                index = pageRoutes.size() - 1;
                // Because 0 also means nothing chosen yet, if pages 0 and 2 are both marked
                // selected the result is 2, while a single selected tab at page 0 keeps 0.
                if (tabItem.isSelected() && tabSelectedIndex == 0)
                {
                    tabSelectedIndex = index;
                }
            }

            TabItemView tabItemView = new TabItemView(this, tabItem);
            // Zero width with weight 1 makes every tab view share the bar's width equally.
            tabContainer.addView(tabItemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabItemView.setPaperIndex(index);
            tabItemView.setName(tabItem.getName());
            tabItemView.setOnClickListener(new TabClickListener(tabItem, viewPager, index));
            tabItemViews.add(tabItemView);
        }
        DebugLogUtil.debug(instanceTag, "fillView paper:" + pageRoutes);

        // A page named by the launching intent overrides the configured selected tab.
        int finalPaperIndex = findTabIndex(intentParams, tabSelectedIndex);
        DebugLogUtil.debug(instanceTag, "fillView finalPaperIndex:" + finalPaperIndex + ", tabSelectedIndex:" + tabSelectedIndex);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // The floating balls stay visible only on the first page and are hidden on every
                // other page.
                if (position == 0)
                {
                    FloatBallsUiHelper.getInstance().setVisibleByReason("onPageSelected", true);
                } else
                {
                    FloatBallsUiHelper.getInstance().setVisibleByReason("onPageSelected", false);
                }
                selectTab(position);
            }
        });

        ArrayList<Fragment> pagerFragments = new ArrayList<>();
        // Pager position i is passed on, so only the info fragment at position 0 receives true for
        // its first-page flag.
        for (int i = 0; i < pageRoutes.size(); i++)
        {
            // createFragment returns null for routes it has no branch for. Those get an empty
            // page, so every later fragment stays at its tab's pager position.
            Fragment fragment = createFragment(pageRoutes.get(i), i);
            pagerFragments.add(fragment != null ? fragment : new Fragment());
        }
        fragments.clear();
        fragments.addAll(pagerFragments);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), pagerFragments);
        // A limit equal to the page count keeps every page's fragment alive, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT in the adapter keeps only the current one resumed.
        viewPager.setOffscreenPageLimit(pagerFragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(finalPaperIndex, false);
        // Called directly so the tab highlight does not depend on whether the page listener fires
        // for the initial position.
        selectTab(finalPaperIndex);
        // Started only after tabItemViews is filled, because icon results are applied by position
        // in that list.
        loadTabIcons(getApplication(), tabItems);

        // finalPaperIndex is a pager position, not an index into tabItems, so this is only a first
        // guess that the loop replaces; for tabs [external, info, mine] and page 0,
        // tabItems.get(0) is the external tab and the loop swaps in the info tab.
        TabItem tabItem = tabItems.get(finalPaperIndex);
        for (TabItemView view : tabItemViews)
        {
            if (view.paperIndex == finalPaperIndex)
            {
                tabItem = view.tabItem;
                break;
            }
        }
        // An empty cid marks a tab that no crystal ball overrode.
        String showCrystalBallId = tabItem.getCrystalBall() != null ? tabItem.getCrystalBall().id : "";

        DataMap dataMap = DataMap.create();
        dataMap.putString("type", tabItem.typeId);
        dataMap.putString("name", tabItem.name);
        dataMap.putString("cid", showCrystalBallId);
        dataMap.putString("behavior", "launch");
        // The same exposure event is sent with behavior click from TabClickListener, so the two
        // can be told apart.
        AnalysisReporter.onEvent(MyApplication.getInstance(), "tab_page_exposure", dataMap);
    }

    private void loadConfigFromServer()
    {
        CrystalBallConfigManager.getInstance().getConfigAsync(MyApplication.getInstance(), false, new CrystalBallConfigManager.ConfigCallback()
        {
            @Override
            public void onStart()
            {
                // Shows the loading state until onResult chooses between the tabs and the error
                // page.
                errorPage.showLoadingPage();
            }

            @Override
            public void onResult(CfgGetResponse response, int errorCode)
            {
                // Reads the manager's stored response rather than the callback argument, and
                // parses tabs from that.
                CfgGetResponse response2 = CrystalBallConfigManager.getInstance().getResponse();
                DebugLogUtil.debug(instanceTag, "getBaseDataFromSer onResult response:" + response2 + ", errorCode:" + errorCode);
                // The callback can arrive after the activity has finished; the analytics event is
                // still sent, but no views are touched then.
                boolean activityRunning = CommonUtils2.isContextUsable(getActivity());

                List<TabItem> tabItems = TabItem.parseTabItems(response2);

                DataMap dataMap = DataMap.create();
                dataMap.putBoolean("isActivityRunning", activityRunning);
                dataMap.putBoolean("isDefaultCfg", response2.isDefault());
                dataMap.putInt("tabSize", CommonUtils2.sizeOfList(tabItems));
                AnalysisReporter.onEvent(MyApplication.getInstance(), "launch_home_get_cfg", dataMap);
                if (activityRunning)
                {
                    if (!CommonUtils2.isListEmpty(tabItems))
                    {
                        errorPage.setGone();
                        fillTabs(tabItems);
                    } else
                    {
                        // Passes this activity as the click handler, so tapping the error page
                        // runs onClick, which calls loadConfigFromServer again.
                        errorPage.showLoadErrorPage(MainActivity.this);
                    }
                }
            }

        });
    }

    @Nullable
    public static MainActivity getInstance()
    {
        return instance;
    }

    /**
     * 从给定的 url 中解析内部页容器
     */
    private static InternalPager parsePageRoute(String url)
    {
        // Matched by prefix, so a deeplink with a query string still maps to its route;
        // applyCrystalBall then stores the full deeplink, from which createFragment reads the
        // query values.
        if (url.startsWith("smartapp://todayvideo/home/pictorial"))
        {
            // createFragment has no branch for this path, so its page becomes an empty Fragment.
            return new InternalPager("smartapp://todayvideo", "/home/pictorial");
        } else if (url.startsWith("smartapp://todayvideo/home/info"))
        {
            return new InternalPager("smartapp://todayvideo", "/home/info");
        } else if (url.startsWith("smartapp://todayvideo/home/webview"))
        {
            return new InternalPager("smartapp://todayvideo", "/home/webview");
        } else if (url.startsWith("smartapp://todayvideo/home/mine"))
        {
            return new InternalPager("smartapp://todayvideo", "/home/mine");
        } else if (url.startsWith("smartapp://todayvideo/home/local"))
        {
            return new InternalPager("smartapp://todayvideo", "/home/local");
        }
        // Null tells applyCrystalBall to try the deeplink as an external Intent instead.
        return null;
    }

    /**
     * Returns the pager position whose route matches the intent's Uri path or page path; for
     * example an intent Uri ending in /home/mine?from=x has the path /home/mine and selects the
     * mine page.
     */
    private int findTabIndex(IntentParams intentParams, int defIndex)
    {
        String uriPath = intentParams.uriPath;
        String pagePath = intentParams.pagePath;
        // With neither value set no route is compared and the default is returned.
        if (uriPath != null || pagePath != null)
        {
            for (int i = 0; i < pageRoutes.size(); i++)
            {
                InternalPager pageRoute = pageRoutes.get(i);
                // equals is called on the route's own fields, so a null value from the intent
                // simply fails to match.
                if (pageRoute.uriPath.equals(uriPath)
                        || pageRoute.typeId.equals(pagePath))
                {
                    return i;
                }
            }
        }
        return defIndex;
    }

    /**
     * On the first unhandled back press, moves to the first tab whose config marks it with
     * isBackOnce, if there is one.
     */
    private void selectBackJumpTab()
    {
        for (int i = 0; i < tabItemViews.size(); i++)
        {
            TabItemView itemView = tabItemViews.get(i);
            if (itemView.tabItem.isBackOnce())
            {
                DebugLogUtil.debugFormat(instanceTag, "handleJumpTabOnBackPressed i:%d", i);
                selectTab(itemView.paperIndex);
                viewPager.setCurrentItem(itemView.paperIndex, false);
                break;
            }
        }
    }

    private static class IntentParams
    {
        String uriAuthority;
        String queryFrom;
        String uriPath; // Uri 的路径
        String pagePath;
        /**
         * Both default to true, including when there is no intent at all.
         */
        boolean showSplashAd = true;
        boolean minorsAlert = true;

        private static IntentParams parseIntent(@Nullable Intent intent)
        {
            IntentParams params = new IntentParams();
            if (intent != null)
            {
                Uri uri = intent.getData();
                if (uri != null)
                {
                    // A Uri with no from parameter leaves queryFrom null, and it is sent as is in
                    // the launch analytics.
                    params.queryFrom = uri.getQueryParameter("from");
                    params.uriPath = uri.getPath();
                    params.uriAuthority = uri.getAuthority();
                }
                // Each extra falls back to true when the intent does not carry it.
                params.showSplashAd = intent.getBooleanExtra("showSplashAd", true); // 是否显示开屏广告
                params.minorsAlert = intent.getBooleanExtra("minorsAlert", true); // 是否显示未成年提醒
            }
            return params;
        }

        @Override
        public String toString()
        {
            return "IntentParams{" +
                    "uriAuthority='" + uriAuthority + '\'' +
                    ", queryFrom='" + queryFrom + '\'' +
                    ", uriPath='" + uriPath + '\'' +
                    ", showSplashAd=" + showSplashAd +
                    ", minorsAlert=" + minorsAlert +
                    '}';
        }
    }

    private static class TabPagerAdapter extends FragmentPagerAdapter
    {
        private ArrayList<Fragment> fragments;

        public TabPagerAdapter(Context context, FragmentManager manager, ArrayList<Fragment> fragments)
        {
            // Under this mode only the visible page's fragment is moved to resumed; the others
            // stay started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the fragment built in fillTabs rather than creating one, so the list's order
            // is the pager's order.
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
            super.destroyItem(container, position, object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Captures the tab and its pager position when fillTabs creates the view, so a click needs no
     * lookup.
     */
    private static class TabClickListener implements View.OnClickListener
    {
        private TabItem tabItem;
        private ViewPager viewPager;
        private int paperIndex;

        public TabClickListener(TabItem tabItem, ViewPager viewPager, int paperIndex)
        {
            this.viewPager = viewPager;
            this.tabItem = tabItem;
            this.paperIndex = paperIndex;
        }

        @Override
        public void onClick(View v)
        {
            // Internal tabs switch pages without animation; Intent tabs launch their activity and
            // leave the pager where it is.
            if (tabItem.isInternalPager())
            {
                viewPager.setCurrentItem(paperIndex, false);
            } else if (tabItem.getPager() instanceof Intent)
            {
                Intent intent = (Intent) tabItem.getPager();
                CommonUtils2.launchActivity(v.getContext(), intent);
            }

            // Sends both a click event and an exposure event marked click, with the same type,
            // name and cid values.
            String showCrystalBallId = tabItem.getCrystalBall() != null ? tabItem.getCrystalBall().id : "";
            DataMap dataMap = DataMap.create();
            dataMap.putString("type", tabItem.typeId);
            dataMap.putString("name", tabItem.name);
            dataMap.putString("cid", showCrystalBallId);
            AnalysisReporter.onEvent(v.getContext(), "click_tab", dataMap);

            dataMap = DataMap.create();
            dataMap.putString("type", tabItem.typeId);
            dataMap.putString("name", tabItem.name);
            dataMap.putString("cid", showCrystalBallId);
            dataMap.putString("behavior", "click");
            AnalysisReporter.onEvent(MyApplication.getInstance(), "tab_page_exposure", dataMap);
        }

    }

    /**
     * Stores the current time before requesting a review; once any time is stored,
     * showCommentDialogIfNeed never shows its dialog again.
     */
    private void onCommentClicked(CommentHandlerFactory.CommentHandler handler, int aliveDays, DialogInterface dialog, int which)
    {
        dialog.dismiss();
        PreferenceUtils.putLong2("last_guide_jump_market_time", System.currentTimeMillis());
        handler.requestComment(MainActivity.this);

        Context context = getApplicationContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", "positive");
        dataMap.putInt("aliveDays", aliveDays);
        dataMap.putString("appChannel", MyApplication.getChannel());
        AnalysisReporter.onEvent(context, "show_comment_dialog", dataMap);
    }

    private void onRateLaterClicked(int aliveDays, DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // The later button also stores the time, so either choice retires the dialog for good.
        PreferenceUtils.putLong2("last_guide_jump_market_time", System.currentTimeMillis());

        Context context = getApplicationContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("which", "negative");
        dataMap.putInt("aliveDays", aliveDays);
        dataMap.putString("appChannel", MyApplication.getChannel());
        AnalysisReporter.onEvent(context, "show_comment_dialog", dataMap);
    }

    /**
     * Maps a route's path to its fragment, reading posId and url from the query of the stored
     * deeplink; any other path yields null.
     */
    private static Fragment createFragment(InternalPager pager, int index)
    {
        Uri uri = Uri.parse(pager.getDeeplink());
        Fragment fragment = null;
        if ("/home/info".equals(pager.uriPath))
        {
            fragment = SmartInfoFragment.newInstance(uri.getQueryParameter("posId"), index == 0);
        } else if ("/home/webview".equals(pager.uriPath))
        {
            fragment = WebplusFragment.newInstance(uri.getQueryParameter("posId"), uri.getQueryParameter("url"));
        } else if ("/home/mine".equals(pager.uriPath))
        {
            fragment = MineFragment.newInstance();
        } else if ("/home/local".equals(pager.uriPath))
        {
            fragment = VideoMediaFragment.newInstance();
        }
        return fragment;
    }

    /**
     * Called from the worker thread in loadTabIcons, so the update moves to the main thread; the
     * lifecycle is checked again when it runs because the activity may have ended during the
     * download.
     */
    private void postTabIcon(int index, BitmapDrawable bitmapDrawable, BitmapDrawable iconSelected)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (!isDestroyed() && !isFinishing())
                {
                    applyTabIcon(index, bitmapDrawable, iconSelected);
                }
            }
        });
    }

    /**
     * index is a position in tabItemViews, matching the viewIndex counter used in loadTabIcons.
     */
    private void applyTabIcon(int index, @Nullable BitmapDrawable bitmapDrawable, @Nullable BitmapDrawable iconSelected)
    {
        if (!isDestroyed() && !isFinishing())
        {
            // Returns null for an out-of-range index. index here is a position in tabItemViews.
            TabItemView tabItemView = CommonUtils2.getOrNull(tabItemViews, index);
            DebugLogUtil.debug(instanceTag, "setTabItemIcon index:" + index + ", " + bitmapDrawable + ", " + tabItemView);
            if (tabItemView == null)
            {
                return;
            }

            // A missing normal icon with a selected icon present shows the built-in error icon
            // instead of a state list.
            if (bitmapDrawable == null && iconSelected != null)
            {
                tabItemView.iconView.setImageResource(R.drawable.tab_error);
            } else
            {
                StateListDrawable stateListDrawable = new StateListDrawable();
                // StateListDrawable picks the first entry that matches, so with this unselected
                // entry first, the pressed entry below takes effect only for a view that is also
                // selected.
                stateListDrawable.addState(STATE_UNSELECTED, bitmapDrawable);
                // Tints the selected icon with the accent color so the selected state shows that
                // color.
                iconSelected.setTint(getResources().getColor(R.color.colorAccent));
                stateListDrawable.addState(STATE_SELECTED, iconSelected);
                stateListDrawable.addState(STATE_PRESSED, iconSelected);
                tabItemView.iconView.setBackground(stateListDrawable);
            }

        }
    }

    /**
     * Applies the first crystal ball whose deeplink resolves, either to an internal route or to an
     * Intent that some activity can handle, and stops there; balls that resolve to neither are
     * skipped.
     */
    private static void applyCrystalBall(Context context, TabItem tabItem)
    {
        List<CrystalBall> crystalBallList = tabItem.getCrystalBallList();
        for (int i = 0; i < crystalBallList.size(); i++)
        {
            CrystalBall crystalBall = crystalBallList.get(i);
            boolean handle = false;
            InternalPager pageRoute = parsePageRoute(crystalBall.deeplink);
            if (pageRoute != null)
            {
                pageRoute.setDeeplink(crystalBall.deeplink);
                pageRoute.setTypeId(tabItem.getTypeId());
                tabItem.setPager(pageRoute);
                handle = true;
            } else
            {
                Intent intent = CommonUtils2.parseIntentUri(crystalBall.deeplink);
                if (CommonUtils2.hasActivityToHandle(context, intent))
                {
                    handle = true;
                    tabItem.setPager(intent);
                }
            }
            // Only a ball that resolved may change the tab's name, icons and crystal ball.
            if (!handle) continue;
            // An empty name or icon URL keeps the tab's own value, while iconDef is copied even
            // when empty.
            if (!TextUtils.isEmpty(crystalBall.name))
            {
                tabItem.setName(crystalBall.name);
            }
            if (!TextUtils.isEmpty(crystalBall.iconNormal))
            {
                tabItem.setIconNormal(crystalBall.iconNormal);
            }
            if (!TextUtils.isEmpty(crystalBall.iconSelected))
            {
                tabItem.setIconSelected(crystalBall.iconSelected);
            }
            tabItem.setCrystalBall(crystalBall);
            tabItem.setIconDef(crystalBall.iconDef);
            break;
        }
    }

    @Override
    public void onBackPressed()
    {
        if (backPressedOnce)
        {
            // Drops pending handler work, including queued icon updates and the reset runnable,
            // before finishing.
            handler.removeCallbacksAndMessages(null);
            finish();
        } else if (!PageBackHelper.handleBackPressed(viewPager))
        {
            selectBackJumpTab();
            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // Clears the flag after 2000 ms, so a second press after that restarts the two-press
            // sequence.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Highlights the views whose paperIndex equals the given pager position; Intent tabs keep -1,
     * so a position of 0 or more never selects them.
     */
    private void selectTab(int tabIndex)
    {
        TabItemView tabItemView;
        for (int i = 0; i < tabItemViews.size(); i++)
        {
            tabItemView = tabItemViews.get(i);
            tabItemView.setSelected(tabItemView.paperIndex == tabIndex);
        }
    }

    // 开屏广告关闭后，依次检查各类弹窗
    @Override
    public void onClosed(String from)
    {
        // Shows the pager whatever the source, even when no dialog follows.
        viewPager.setVisibility(View.VISIBLE);
        // On the first launch after consent, none of the dialogs below is shown.
        if (firstLaunch)
        {
            return;
        }
        // The dialogs run only for the onCreate source; each check returns on success, so at most
        // one of minors, notification, comment and upgrade is handled per launch.
        if ("onCreate".equals(from))
        {
            if (showMinorsDialogIfNeed())
            {
                return;
            }
            if (NotificationSettings.shouldShowDialog(this, new NotificationSettings.OnShownListener()
            {
                @Override
                public void onShown(int type)
                {
                    // Recorded so onResume can report whether notifications were enabled once the
                    // user comes back.
                    notificationState[0] = 1;
                    notificationState[1] = type;
                }
            }))
            {
                DebugLogUtil.debug(instanceTag, "onSplashAdDismiss NotificationSettings.check");
                return;
            }
            if (showCommentDialogIfNeed())
            {
                DebugLogUtil.debug(instanceTag, "onSplashAdDismiss showPositiveCommentDialog");
                return;
            }
            if (checkUpgrade())
            {
                DebugLogUtil.debug(instanceTag, "onSplashAdDismiss checkUpgrade");
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // The upgrade library gets the first look at every key event and can consume it.
        if (MyUpgrade.getInstance().dispatchKeyEvent(event))
        {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLogUtil.debugFormat(instanceTag, "onActivityResult requestCode[%d], resultCode[%d], %s", requestCode, resultCode, data);
    }

    private boolean showMinorsDialogIfNeed()
    {
        // All three must agree: the intent did not turn the alert off, the remote config enables
        // auto show, and the minors manager wants the dialog.
        boolean allow = intentParams.minorsAlert
                && CrystalBallConfigManager.getGlobalCfg().isMinorsModeAutoShow()
                && MinorsModeManager.getInstance().shouldShowMinorsModeDialog();
        DebugLogUtil.debugFormat(instanceTag, "showDialogIfNeed allow[%s]", allow);
        if (allow)
        {
            boolean alert = MinorsModeManager.getInstance().showDialogIfNeeded(this, null, rootLayout);
            DebugLogUtil.debugFormat(instanceTag, "showDialogIfNeed alert[%s]", alert);
            // Returns whether a dialog was actually shown, which decides whether onClosed stops
            // its chain.
            return alert;
        }
        return false;
    }

    // 检查积极 Dialog，存在可弹则显示并弹窗
    private boolean showCommentDialogIfNeed()
    {
        // A channel with no comment handler never shows the dialog.
        CommentHandlerFactory.CommentHandler handler = CommentHandlerFactory.createCommentHandler(MyApplication.getChannel());
        if (handler != null)
        {
            int aliveDays = AliveDaysUtils.getAliveDays();
            long lastTime = -1;
            boolean supportMarketVersion = false;
            // Needs at least 10 alive days; with 9 the dialog is skipped and the log below reports
            // lastTime as -1.
            if (aliveDays >= 10)
            {
                lastTime = PreferenceUtils.getLong2("last_guide_jump_market_time", -1);
                // -1 is the default when no button has ever been pressed, so the dialog can appear
                // at most until the first choice is made.
                if (lastTime == -1)
                {
                    // 判断是否是适配市场版本
                    supportMarketVersion = handler.canComment(this);
                    if (supportMarketVersion)
                    {
                        CustomDialog.Builder builder = new CustomDialog.Builder(this);
                        builder.setMessage("如果觉得我还不错，给个好评吧^_^");
                        builder.setPositiveButton("5星好评", (di, which) -> onCommentClicked(handler, aliveDays, di, which));
                        builder.setNegativeButton("以后再说", (di, which) -> onRateLaterClicked(aliveDays, di, which));
                        // Not cancelable, so the user must press one of the two buttons, and each
                        // of them records the time.
                        builder.setCancelable(false);
                        builder.create().show();
                        return true;
                    }
                }
            }
            // Reached only when no dialog was shown, and logs which condition stopped it.
            DebugLogUtil.debug(instanceTag, "showPositiveCommentDialogIfNeed aliveDays:" + aliveDays + ", lastTime:" + lastTime
                    + ", supportMarketVersion:" + supportMarketVersion);
        }
        return false;
    }

    /**
     * Called when the second config fetch in onCreate returns, so the ball list comes from the
     * global config at that point.
     */
    private void showBallWidget()
    {
        List<BallBean> ballBeans = CrystalBallConfigManager.getGlobalCfg().getBalls();
        DebugLogUtil.debugFormat(instanceTag, "showWeatherEntryIfNeed ballBeans[%s]", ballBeans);

        FloatBallsUiHelper.getInstance().attachToActivity(getActivity(), rootLayout);
        FloatBallsUiHelper.getInstance().setBalls(ballBeans);
        FloatBallsUiHelper.getInstance().onActivityResume(getActivity());
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // The only click handled is the error page, which retries the config fetch.
        if (id == com.smart.system.webview.R.id.errorView)
        {
            loadConfigFromServer();
        }
    }


    /**
     * Runs on a new thread because loadTabIcon may read files and download; results reach the
     * views only through postTabIcon.
     */
    private void loadTabIcons(Context context, List<TabItem> tabItems)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Icons are cached under a tabIcon folder inside the app's files directory.
                String filePath = getFilesDir() + File.separator + "tabIcon" + File.separator;
                List<String> allFiles = new ArrayList<>();
                // Counts only tabs that have a pager, exactly as fillTabs skips them, so viewIndex
                // equals the tab view's position in tabItemViews.
                int viewIndex = -1;
                for (int index = 0; index < tabItems.size(); index++)
                {
                    TabItem tabItem = tabItems.get(index);
                    if (tabItem.getPager() == null)
                    {
                        continue;
                    }
                    viewIndex++;

                    String pathIcon;
                    String urlIcon;
                    // A known built-in key skips the download entirely and adds no file name to
                    // allFiles.
                    if (!TextUtils.isEmpty(tabItem.iconDef) &&
                            tabIconRes.get(tabItem.iconDef) != null)
                    {
                        Integer[] resIds = tabIconRes.get(tabItem.iconDef);
                        tabItem.iconNormalDrawable = (BitmapDrawable) getResources().getDrawable(resIds[0]);
                        tabItem.iconSelectedDrawable = (BitmapDrawable) getResources().getDrawable(resIds[1]);
                        DebugLogUtil.debug(instanceTag, "checkAllIcon 先使用默认图片 :" + index + ", name:" + tabItem.name + ", iconDef:" + tabItem.iconDef);
                        postTabIcon(viewIndex, tabItem.iconNormalDrawable, tabItem.iconSelectedDrawable);
                        continue;
                    }

                    urlIcon = tabItem.iconNormal;
                    String urlIconSelect = tabItem.iconSelected;
                    // The MD5 of each URL is the file name, so a tab whose URL is unchanged reuses
                    // its cached file.
                    String name = MD5Util.getMD5String(urlIcon);
                    String name2 = MD5Util.getMD5String(urlIconSelect);
                    allFiles.add(name);
                    allFiles.add(name2);
                    pathIcon = filePath + name;
                    String pathIconSelected = filePath + name2;

                    tabItem.iconNormalDrawable = loadTabIcon(pathIcon, urlIcon);
                    tabItem.iconSelectedDrawable = loadTabIcon(pathIconSelected, urlIconSelect);
                    // If either icon fails, both are replaced with the built-in pair so the normal
                    // and selected states stay matched.
                    if (tabItem.iconNormalDrawable == null || tabItem.iconSelectedDrawable == null)
                    {
                        tabItem.iconNormalDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.tab_sub_normal);
                        tabItem.iconSelectedDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.tab_sub_selected);
                    }
                    postTabIcon(viewIndex, tabItem.iconNormalDrawable, tabItem.iconSelectedDrawable);
                }

                // Deletes every cached file not named by the current tabs; if every tab uses a
                // built-in key, allFiles stays empty and the whole folder is emptied.
                File destinationDir = new File(filePath);
                if (destinationDir.exists())
                {
                    for (String fileName : destinationDir.list())
                    {
                        boolean enable = (allFiles.indexOf(fileName) == -1);
                        DebugLogUtil.debug(instanceTag, "checkAllIcon 所有文件：" + fileName + ". enable=" + enable);
                        if (enable)
                        {
                            FileUtils.delete(filePath + fileName);
                        }
                    }
                }

            }
        }).start();
    }

    /**
     * Starts an update check at most once per 86400000 ms (24 hours), only after more than 2 alive
     * days and only with a network connection; returns whether it started.
     */
    private boolean checkUpgrade()
    {
        long lastTime = PreferenceUtils.getLong2("last_check_upgrade_time", 0);
        long curTime = System.currentTimeMillis();
        int aliveDays = AliveDaysUtils.getAliveDays();
        DebugLogUtil.debug(instanceTag, "checkUpgrade lastTime:" + lastTime + ", curTime:" + curTime + ", aliveDays:" + aliveDays);
        // Math.abs also lets a stored time more than a day in the future pass; the default of 0
        // makes the first check pass whenever alive days allow.
        if (aliveDays > 2 && Math.abs(curTime - lastTime) > 86400000L)
        {
            boolean networkAvailable = NetWorkUtils.isNetworkAvailable(getApplicationContext());
            DebugLogUtil.debug(instanceTag, "checkUpgrade isNetworkAvailable:" + networkAvailable);
            if (networkAvailable)
            {
                MyUpgrade.getInstance().setHostDomain("http://upgrade-host.example");
                MyUpgrade.getInstance().init(this);
                MyUpgrade.getInstance().setIsIncUpgrade(true);//支持增量升级
                MyUpgrade.getInstance().setChannel(MyApplication.getChannel());
                MyUpgrade.getInstance().setAbi("armeabi-v7a,arm64-v8a");
                MyUpgrade.getInstance().checVersion();
                // The time is stored only after the check starts, so with no network the next
                // launch tries again.
                PreferenceUtils.putLong2("last_check_upgrade_time", curTime);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.debug(instanceTag, "MainActivity.onConfigurationChanged newConfig:" + newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Applied to the incoming bundle before super.onCreate, so the activity restores from the
        // modified state.
        CommonUtils2.clearFragmentState(savedInstanceState);
        super.onCreate(savedInstanceState);
        instance = this;
        // The hash in the tag tells instances apart in logs when an old and a new activity
        // overlap.
        instanceTag = "MainActivity" + "-" + Integer.toHexString(this.hashCode());

        StatusBarUtils.setStatusBar(this, 0xffffffff, 0xffffffff, true);
        intentParams = IntentParams.parseIntent(getIntent());
        // Reads and resets the static flag so only this onCreate sees the relaunch.
        boolean relaunch = relaunching;
        relaunching = false;
        DebugLogUtil.debugFormat(instanceTag, "MainActivity.onCreate {%s, Relaunch:%s} %s", Integer.toHexString(System.identityHashCode(this)), relaunch, intentParams);
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.root_layout);
        viewPager = findViewById(R.id.vp);
        tabContainer = findViewById(R.id.tabs);
        errorPage = findViewById(com.smart.system.webview.R.id.errorView);

        // Work that needs consent waits for the callback: onAccepted sets up the home screen,
        // onPureMode moves to the reduced activity, and onError finishes.
        PrivacyPolicyDialog.checkPrivacyAuth(this, new PrivacyPolicyDialog.PrivacyAuthCallback()
        {

            @Override
            public void onAccepted(boolean neverAccepted)
            {
                DebugLogUtil.debug(instanceTag, "onAuthSuccess");

                authorized = true;
                firstLaunch = neverAccepted;

                rootLayout.setVisibility(View.VISIBLE);
                // The application's second init step runs only after consent.
                MyApplication.getInstance().init2();

                intentHelper.onCreate(MainActivity.this);

                boolean minorsMode = MinorsModeManager.getInstance().isMinorsMode();

                DataMap dataMap = DataMap.create();
                dataMap.putBoolean("agree", true);
                dataMap.putBoolean("isMinorsMode", minorsMode);
                AnalysisReporter.onEvent(MyApplication.getInstance(), "launch_home_auth", dataMap);

                if (!minorsMode)
                {
                    loadConfigFromServer(); // 加载远程配置
                    UmengManager.onPushAppStart(MainActivity.this);

                    DebugLogUtil.debug(instanceTag, "MainActivity.onCreate first:" + neverAccepted + ", Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
                    AppLogManager.init(getApplicationContext(), MainActivity.this);

                    // A splash ad appears only when consent was given earlier, the intent allows
                    // it and minors mode is off; otherwise onClosed runs at once, and on a first
                    // consent it returns straight away because firstLaunch is true.
                    boolean ssui = !neverAccepted && intentParams.showSplashAd && !minorsMode;
                    DebugLogUtil.debug(instanceTag, "MainActivity.onCreate showSplashAd:" + ssui);
                    if (ssui)
                    {
                        showSplashAd("onCreate", rootLayout);
                    } else
                    {
                        onClosed("onCreate");
                    }
                    ActiveReporter.getInstance().uploadSystemActive();
                    // A second config request, separate from loadConfigFromServer, drives the
                    // floating balls and the active uploads.
                    CrystalBallConfigManager.getInstance().getConfigAsync(MyApplication.getInstance(), false, new CrystalBallConfigManager.ConfigCallback()
                    {
                        @Override
                        public void onResult(CfgGetResponse response, int errorCode)
                        {
                            showBallWidget();

                            CfgGetResponse.Cfg cfg = CrystalBallConfigManager.getGlobalCfg();

                            // A frequency of 0 in the global config makes the upload happen now.
                            if (cfg.getUploadCustomActiveFrequency() == 0)
                            {
                                ActiveReporter.getInstance().uploadCustomActive();
                            }

                            if (cfg.getUploadCustomActiveNextDayFrequency() == 0)
                            {
                                ActiveReporter.getInstance().uploadCustomActiveWhenNextDay();
                            }
                        }
                    });

                    CrystalBallConfigManager.getInstance().refresh(MyApplication.getInstance(), "MainActivityOnCreate");

                } else
                {
                    // In minors mode the home screen is replaced by the minors activity and this
                    // one finishes.
                    MinorModeActivity.start(getActivity());
                    finish();
                }
            }

            @Override
            public void onPureMode(boolean neverAccepted)
            {
                // The flag passed on is true when consent had been given before.
                PureInfoActivity.start(getActivity(), !neverAccepted);
                finish();
            }

            @Override
            public void onError(String message)
            {
                // Finishes and reports agree as false when the privacy check fails.
                finish();
                DataMap dataMap = DataMap.create();
                dataMap.putBoolean("agree", false);
                AnalysisReporter.onEvent(MyApplication.getInstance(), "launch_home_auth", dataMap);
            }


        });

        // The launch event is sent for every onCreate, whatever the privacy outcome.
        Context context = getApplicationContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("from", intentParams.queryFrom);
        dataMap.putString("scene", "onCreate");
        dataMap.putString("uriHost", intentParams.uriAuthority);
        dataMap.putString("uriPath", intentParams.uriPath);
        dataMap.putBoolean("relaunch", relaunch);
        AnalysisReporter.onEvent(context, "launch_home", dataMap);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DebugLogUtil.debugFormat(instanceTag, "MainActivity.onDestroy sInstance[%s]", instance != null ? Integer.toHexString(instance.hashCode()) : null);
        // Drops pending icon updates and the back-press reset so they cannot run against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);

        MyUpgrade.getInstance().unInit(false);

        FloatBallsUiHelper.getInstance().detachFromActivity(getActivity());

        // A newer instance may already have replaced the static field, so it is cleared only when
        // it still points to this one.
        if (instance == this)
        {
            instance = null; // 只释放自己
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Parsed again so the splash flag and analytics reflect the new intent.
        intentParams = IntentParams.parseIntent(intent);
        DebugLogUtil.debug(instanceTag, "MainActivity.onNewIntent " + intentParams);
        if (authorized)
        {
            if (intentParams.showSplashAd)
            {
                // Passes onNewIntent as the source; onClosed runs its dialog chain only for
                // onCreate, so none of those dialogs follows this splash.
                showSplashAd("onNewIntent", rootLayout);
            }
        }
        if (authorized)
        {
            intentHelper.onNewIntent(this, intent);
        }
        Context context = getApplicationContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("from", intentParams.queryFrom);
        dataMap.putString("scene", "onNewIntent");
        dataMap.putString("uriAuthority", intentParams.uriAuthority);
        dataMap.putString("uriPath", intentParams.uriPath);
        dataMap.putBoolean("relaunch", false);
        AnalysisReporter.onEvent(context, "launch_home", dataMap);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        FloatBallsUiHelper.getInstance().onActivityPause(getActivity());
        Context context = getApplicationContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("from", intentParams.queryFrom);
        dataMap.putString("scene", "onPause");
        AnalysisReporter.onEvent(context, "launch_home", dataMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugLogUtil.debug(instanceTag, "onRequestPermissionsResult requestCode:" + requestCode
                + ", permissions:" + permissions + ", grantResults:" + grantResults);
        for (int i = 0; i < fragments.size(); i++)
        {
            Fragment fragment = fragments.get(i);
            // Every page fragment, including empty placeholders, gets the result.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports once after the notification dialog was shown, then clears the flag so later
        // resumes do not report it again.
        if (notificationState[0] == 1)
        {
            boolean enabledNotification = NotificationSettings.notificationsEnabled();
            DebugLogUtil.debug(instanceTag, "onResume areNotificationsEnabled: " + enabledNotification);
            DataMap dataMap = DataMap.create();
            dataMap.putInt("enabled", enabledNotification ? 1 : 0);
            dataMap.putInt("times", notificationState[1]);
            AnalysisReporter.onEvent(this, "notification_setting_result", dataMap);
            notificationState[0] = 0;
        }

        // The floating balls are attached only after consent.
        if (authorized)
        {
            FloatBallsUiHelper.getInstance().attachToActivity(getActivity(), rootLayout);
            FloatBallsUiHelper.getInstance().onActivityResume(getActivity());
        }
        TextToSpeechControlManager.getInstance().attach(this, rootLayout, 998);

        Context context = getApplicationContext();
        DataMap dataMap = DataMap.create();
        dataMap.putString("from", intentParams.queryFrom);
        dataMap.putString("scene", "onResume");
        AnalysisReporter.onEvent(context, "launch_home", dataMap);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Applied after super so it acts on the state that super has just written.
        CommonUtils2.clearFragmentState(outState);
        DebugLogUtil.debug(instanceTag, "MainActivity.onSaveInstanceState outState:" + outState);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void recreate()
    {
        super.recreate();
        DebugLogUtil.debug(instanceTag, "MainActivity.recreate");
        // Set after super.recreate; the new instance's onCreate runs later, reads the flag and
        // resets it.
        relaunching = true;
    }

}
