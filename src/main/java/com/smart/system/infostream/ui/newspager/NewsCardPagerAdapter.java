/*
 * Pages of the widget's pager kept in two parallel lists, channels and cards, which setChannels
 * leaves the same length. A card slot stays null until instantiateItem builds the card that fits
 * the channel kind. destroyItem only detaches a card, so a page swiped back gets the same card
 * object with its content. After setChannels the old cards are no longer in the list, and
 * getItemPosition reports them as gone so the pager drops their pages; destroyAll pauses and
 * destroys every card made.
 */
package com.smart.system.infostream.ui.newspager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.newscard.view.BaiduH5CardView;
import com.smart.system.infostream.newscard.view.NewsCardView;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.ui.NewsCardParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the widget's pager, one news card per channel. A card is made when its page is first
 * shown and kept while its channel stays, so a list keeps its content when swiped away and back.
 */
public class NewsCardPagerAdapter extends PagerAdapter {
    private final SmartInfoWidgetParams mWidgetParams;
    private final List<MultiChannel> mChannels = new ArrayList<>();
    private final List<AbsNewsCardView> mCards = new ArrayList<>();

    public NewsCardPagerAdapter(SmartInfoWidgetParams widgetParams) {
        mWidgetParams = widgetParams;
    }

    /**
     * Replaces the channels; the cards of the old ones are destroyed.
     */
    public void setChannels(List<MultiChannel> channels) {
        // destroyAll also empties mCards, so the slots added below start from an empty list and
        // line up one to one with the new channels.
        destroyAll();
        mChannels.clear();
        mChannels.addAll(channels);
        for (int i = 0; i < channels.size(); i++) {
            // Null marks a card not built yet; instantiateItem fills the slot on first show.
            mCards.add(null);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public AbsNewsCardView getCard(int position) {
        // Out-of-range positions give null instead of throwing; with no channels, getCard(0)
        // returns null.
        return position >= 0 && position < mCards.size() ? mCards.get(position) : null;
    }

    /**
     * @return the cards made so far
     */
    public List<AbsNewsCardView> getCards() {
        List<AbsNewsCardView> cards = new ArrayList<>();
        // Skips slots whose pages were never shown, so the result can be shorter than getCount.
        for (AbsNewsCardView card : mCards) {
            if (card != null) {
                cards.add(card);
            }
        }
        return cards;
    }

    public void destroyAll() {
        for (AbsNewsCardView card : mCards) {
            if (card != null) {
                // Each card is paused before it is destroyed.
                card.pause();
                card.destroy();
            }
        }
        mCards.clear();
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getPageTitle();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Relies on setChannels having made a slot for every channel position.
        AbsNewsCardView card = mCards.get(position);
        if (card == null) {
            MultiChannel channel = mChannels.get(position);
            // Each card gets its own parameter object from obtain, carrying the widget parameters.
            NewsCardParams params = NewsCardParams.obtain().setSmartInfoWidgetParams(mWidgetParams);
            // Checked in order: an H5 channel first, then any of the three TT channel kinds, and
            // every other channel gets the plain news card.
            if (channel.isBdCpuH5Channel()) {
                card = new BaiduH5CardView(container.getContext(), channel, params);
            } else if (channel.isTTNewsContentChannel() || channel.isTTSmallVideoChannel() || channel.isTTDramaChannel()) {
                card = new TTNewsCardView(container.getContext(), channel, params);
            } else {
                card = new NewsCardView(container.getContext(), channel, params);
            }
            mCards.set(position, card);
        }
        // A kept card may still be attached to the container, and adding it twice would throw.
        if (card.getParent() != container) {
            container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; the card stays in mCards with its content and is destroyed only
        // by destroyAll.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A card from the current list keeps its index; any other object, such as a card from
        // before setChannels, gets POSITION_NONE so the pager removes its page.
        int index = mCards.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
