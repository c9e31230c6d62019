/*
 * The widget's view is built in code: a scrolling row of tabs, a pager filling the rest, and an
 * error view drawn over both. create registers with the manager and the channel model's change
 * listener, then requests the channels. Channels from that request or from the change listener
 * both go through setChannels, which rebuilds the pages and tabs and then schedules
 * switchCurrentCard. Lifecycle and settings reach cards through mCurrentCard or the adapter's made
 * cards. The resumed flag is remembered so a card that becomes current later is resumed only if
 * the widget is. After destroy, late callbacks and switches do nothing.
 */
package com.smart.system.infostream.ui.newspager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.commonlib.Callback2;
import com.smart.system.infostream.ISmartInfoWidget;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.data.InfoChannelModel;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.newscard.view.NewsCardView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The info stream widget: a row of channel tabs over a pager with one news card per channel of the
 * widget's position. Channels come from the channel model; when none can be had the error view
 * offers a retry. Lifecycle calls go to the card on screen.
 */
public class NewsCardPagerView extends FrameLayout implements ISmartInfoWidget {
    private static final String TAG = "NewsCardPagerView";
    /** How long getChannels may wait for the channel request, in ms. */
    private static final int CHANNEL_TIMEOUT = 10 * 1000;

    private final Activity mActivity;
    private final SmartInfoWidgetParams mWidgetParams;
    private final HorizontalScrollView mTabScrollView;
    private final LinearLayout mTabContainer;
    private final ViewPager mViewPager;
    private final NewsCardPagerErrorView mErrorView;
    private final NewsCardPagerAdapter mPagerAdapter;
    private final List<TextView> mTabViews = new ArrayList<>();
    private final int mTabTextColor;
    private final int mTabTextSelectColor;
    /**
     * Guards create against running twice.
     */
    private boolean mIsCreated = false;
    private boolean mIsResumed = false;
    /**
     * Set by destroy; late channel answers and card switches check it and return.
     */
    private boolean mIsDestroyed = false;
    /**
     * Starts from the manager's voice setting and is copied onto each card when it becomes
     * current, so cards made later get the latest value.
     */
    private boolean mSupportReadTxt = InfoStreamManager.getInstance().isVoiceEnabled();
    private boolean mAutoReadTextEnable = false;
    /**
     * Null until the pager has built the page on screen, and after setChannels until the posted
     * switch runs.
     */
    @Nullable
    private AbsNewsCardView mCurrentCard;

    /**
     * A null or empty update is ignored and the current pages stay; unlike loadChannels it shows
     * no error. The listener is registered in create and removed in destroy.
     */
    private final InfoChannelModel.OnChannelChangedListener mOnChannelChangedListener = new InfoChannelModel.OnChannelChangedListener() {
        @Override
        public void onChanged(String posId, long oldVer, long newVer, List<MultiChannel> list, boolean isBuiltIn) {
            DebugLogUtil.d(TAG, "onChanged posId[%s] ver %d -> %d, channels[%d]", posId, oldVer, newVer, list == null ? 0 : list.size());
            if (list != null && !list.isEmpty()) {
                mErrorView.hideSelf();
                setChannels(list);
            }
        }
    };

    public NewsCardPagerView(Activity context, SmartInfoWidgetParams widgetParams) {
        super(context);
        mActivity = context;
        mWidgetParams = widgetParams;
        mTabTextColor = getResources().getColor(R.color.smart_info_tab_text);
        mTabTextSelectColor = getResources().getColor(R.color.smart_info_tab_text_select);
        setBackgroundColor(getResources().getColor(R.color.smart_info_page_bg));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTabScrollView = new HorizontalScrollView(context);
        mTabScrollView.setHorizontalScrollBarEnabled(false);
        mTabScrollView.setBackgroundColor(Color.WHITE);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setId(R.id.smart_info_channel_tabs);
        mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabScrollView.addView(mTabContainer, new HorizontalScrollView.LayoutParams(
                HorizontalScrollView.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.smart_info_tab_height)));
        content.addView(mTabScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.smart_info_news_view_pager);
        mPagerAdapter = new NewsCardPagerAdapter(widgetParams);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DebugLogUtil.d(TAG, "onPageSelected %d", position);
                selectTab(position);
                switchCurrentCard();
            }
        });
        // Height 0 with weight 1 gives the pager all the height left below the tab row.
        content.addView(mViewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the content so it draws above it; it starts hidden and covers the pages only
        // while loading or failed.
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setVisibility(View.GONE);
        addView(mErrorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Asks the channel model for the channels of this position; with none the error view offers a
     * retry.
     */
    private void loadChannels() {
        // The loading page covers the pager until the answer arrives.
        mErrorView.showLoadingPage();
        InfoDataModel.getChannelModel().getChannels(mWidgetParams.getPosId(), CHANNEL_TIMEOUT, new Callback2<List<MultiChannel>>() {
            @Override
            public void call(List<MultiChannel> list) {
                // The answer can come after destroy, when the views must not change.
                if (mIsDestroyed) {
                    return;
                }
                DebugLogUtil.d(TAG, "loadChannels posId[%s] channels[%d]", mWidgetParams.getPosId(), list == null ? 0 : list.size());
                if (list == null || list.isEmpty()) {
                    // Retrying runs the whole load again, so the loading page shows again.
                    View.OnClickListener retry = v -> loadChannels();
                    // With a network, the failure is shown as a load error; without one, as a
                    // network error.
                    if (NetWorkUtils.isNetworkAvailable(getContext())) {
                        mErrorView.showLoadErrorPage(retry);
                    } else {
                        mErrorView.showNetErrorPage(retry);
                    }
                } else {
                    mErrorView.hideSelf();
                    setChannels(list);
                }
            }
        });
    }

    private void setChannels(@NonNull List<MultiChannel> channels) {
        // Each channel gets the widget parameters before any card is built from it.
        for (MultiChannel channel : channels) {
            channel.setWidgetParams(mWidgetParams);
        }
        // The old card is paused and dropped here because adapter.setChannels destroys the old
        // cards, so the later switch has no destroyed card left to pause.
        if (mCurrentCard != null) {
            mCurrentCard.pause();
            mCurrentCard = null;
        }
        mPagerAdapter.setChannels(channels);
        mTabContainer.removeAllViews();
        mTabViews.clear();
        int padding = getResources().getDimensionPixelSize(R.dimen.smart_info_tab_padding);
        for (int i = 0; i < channels.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(channels.get(i).getPageTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.smart_info_tab_text_size));
            // The index is captured per tab, and the jump is not animated; onPageSelected then
            // marks the tab and switches the card.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(index, false));
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mTabViews.add(tab);
        }
        // Tab selection is applied directly here and does not wait for onPageSelected.
        mViewPager.setCurrentItem(0, false);
        selectTab(mViewPager.getCurrentItem());
        // The pager lays out its pages later; the card on screen is resumed once it exists.
        mViewPager.post(this::switchCurrentCard);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView tab = mTabViews.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mTabTextSelectColor : mTabTextColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (position >= 0 && position < mTabViews.size()) {
            TextView tab = mTabViews.get(position);
            // Scrolls so the tab sits in the middle: with tab left 500, tab width 100 and scroll
            // view width 1000, x is 500 - 450 = 50. For a tab at left 100 the result is negative,
            // and Math.max clamps it to 0.
            mTabScrollView.smoothScrollTo(Math.max(0, tab.getLeft() - (mTabScrollView.getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    /**
     * Pauses the card that left the screen and creates and resumes (while the widget is resumed)
     * the one now on screen.
     */
    private void switchCurrentCard() {
        if (mIsDestroyed) {
            return;
        }
        // Null while the pager has not yet built the current page.
        AbsNewsCardView card = mPagerAdapter.getCard(mViewPager.getCurrentItem());
        // The previous card is paused only when a different card takes over, so a switch to the
        // same card does not pause it.
        if (card != mCurrentCard && mCurrentCard != null) {
            mCurrentCard.pause();
        }
        mCurrentCard = card;
        if (card != null) {
            // Called each time a card becomes current, not only the first time, followed by the
            // latest read-text settings.
            card.create();
            card.setSupportReadTxt(mSupportReadTxt);
            card.setAutoReadTextEnable(mAutoReadTextEnable);
            // While the widget is paused the card is only prepared; resume() starts it later.
            if (mIsResumed) {
                card.resume();
            }
        }
    }

    @Override
    public void create() {
        // A second create is ignored, so listeners are never added twice.
        if (mIsCreated) {
            return;
        }
        mIsCreated = true;
        DebugLogUtil.d(TAG, "create posId[%s]", mWidgetParams.getPosId());
        InfoStreamManager.getInstance().addPagerView(this);
        InfoDataModel.getChannelModel().addOnChannelChangedListener(mWidgetParams.getPosId(), mOnChannelChangedListener);
        // Channels load only after the change listener is registered.
        loadChannels();
    }

    @Override
    public void stop() {
        if (mCurrentCard != null) {
            // Only the card on screen is stopped.
            mCurrentCard.stop();
        }
    }

    @Override
    public void destroy() {
        if (mIsDestroyed) {
            return;
        }
        mIsDestroyed = true;
        DebugLogUtil.d(TAG, "destroy");
        // Unregisters from the manager and the channel model, mirroring create.
        InfoStreamManager.getInstance().removePagerView(this);
        InfoDataModel.getChannelModel().removeOnChannelChangedListener(mWidgetParams.getPosId(), mOnChannelChangedListener);
        if (mCurrentCard != null) {
            mCurrentCard.pause();
        }
        // Destroys every card made; the adapter pauses each one first, the current card included.
        mPagerAdapter.destroyAll();
    }

    @Override
    public void show() {
        // The view is made visible before the card resumes.
        setVisibility(View.VISIBLE);
        resume();
    }

    @Override
    public void hide() {
        // The card is paused before the view is hidden.
        pause();
        setVisibility(View.GONE);
    }

    @Override
    public void pause() {
        // The flag changes even with no current card, so a card switched in later stays paused.
        mIsResumed = false;
        if (mCurrentCard != null) {
            mCurrentCard.pause();
        }
    }

    @Override
    public void resume() {
        mIsResumed = true;
        if (mCurrentCard != null) {
            mCurrentCard.resume();
        }
    }

    @Override
    public void setSupportReadTxt(boolean isSupportReadTxt) {
        mSupportReadTxt = isSupportReadTxt;
        // Only cards made so far are updated; cards made later get the value in switchCurrentCard.
        for (AbsNewsCardView card : mPagerAdapter.getCards()) {
            card.setSupportReadTxt(isSupportReadTxt);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean onBackPressed(boolean realBackKey) {
        // The card is always passed false, whatever realBackKey is; with no current card the press
        // is not consumed.
        return mCurrentCard != null && mCurrentCard.onBackPressed(false);
    }

    /**
     * The lists reload so that they show content of the new recommendation mode.
     */
    @Override
    public void onPersonalRecommendStateChanged(boolean isPersonalRecommendOpen) {
        DebugLogUtil.d(TAG, "onPersonalRecommendStateChanged %s", isPersonalRecommendOpen);
        for (AbsNewsCardView card : mPagerAdapter.getCards()) {
            // The flag is set on every made card's channel, but only plain news cards refresh at
            // once here.
            card.getMultiChannel().setRefreshBecausePersonalRecommendSwitchChanged(true);
            if (card instanceof NewsCardView) {
                ((NewsCardView) card).refresh();
            }
        }
    }

    @Override
    public void setAutoReadTextEnable(boolean isEnable) {
        mAutoReadTextEnable = isEnable;
        // Like setSupportReadTxt: made cards now, later cards when they become current.
        for (AbsNewsCardView card : mPagerAdapter.getCards()) {
            card.setAutoReadTextEnable(isEnable);
        }
    }

    @Override
    public String toString() {
        return "NewsCardPagerView{posId=" + mWidgetParams.getPosId() + ", activity=" + mActivity + "}";
    }
}
