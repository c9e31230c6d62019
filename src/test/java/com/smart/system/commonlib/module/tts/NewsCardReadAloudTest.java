package com.smart.system.commonlib.module.tts;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.module.tts.TextToSpeechManagerTest.Recorder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.constants.ItemViewType;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.combox.IComBoxView;
import com.smart.system.infostream.ui.newscard.NewsCardAdapter;
import com.smart.system.infostream.ui.newscard.viewholder.BaseNewsViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A news card of the feed reads its title aloud through TextToSpeechManager.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCardReadAloudTest {

    private TextToSpeechManager manager;
    private ShadowTextToSpeech engine;
    private ShadowAudioManager audio;
    private Activity activity;

    /** A card bar with a voice button: shows the voice state the card reports and sends its clicks. */
    static class VoiceBar implements IComBoxView {
        final List<Boolean> states = new ArrayList<>();
        OnEventListener listener;

        @Override
        public void inflate(Context context, ComBoxViewStub inflate, NewsCardParams params) {
        }

        @Override
        public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        }

        @Override
        public void setOnEventListener(OnEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void setSupportVoice(boolean support) {
        }

        @Override
        public void updateVoiceState(Drawable card, boolean isPlaying) {
            states.add(isPlaying);
        }

        @Override
        public void onViewRecycled() {
        }

        void clickVoice() {
            listener.onCustomEvent(EVENT_CLICK_BTN_VOICE, null);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        manager = TextToSpeechManager.getInstance();
        // MyApplication has set it up already: start from a fresh engine that this test drives
        manager.destroy();
        manager.init(app);
        engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        manager.destroy();
    }

    /**
     * A card of the feed's list, built and bound by the feed's adapter, showing the given title, with
     * the bar that has the voice button.
     */
    private BaseNewsViewHolder card(String title, VoiceBar bar) {
        InfoStreamNewsBean news = new InfoStreamNewsBean();
        news.setId("n1");
        news.setTitle(title);
        news.setReadRenderItemViewType(ItemViewType.PURE_TEXT);
        NewsCardParams params = NewsCardParams.obtain()
                .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain().setListPageVoiceEnabled(true))
                .setAutoReadTextEnable(true);
        NewsCardAdapter adapter = new NewsCardAdapter(activity, new MultiChannel(new ChannelBean(), true), params);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setData(Collections.singletonList(news));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        BaseNewsViewHolder card = (BaseNewsViewHolder) list.findViewHolderForAdapterPosition(0);
        card.setComBoxView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    private static int titleColor(BaseNewsViewHolder card) {
        return ((TextView) card.itemView.findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    /** Plays the engine's part when speech is flushed: each paragraph of the item is reported stopped. */
    private void engineStops(SpeakItem item) {
        UtteranceProgressListener l = engine.getUtteranceProgressListener();
        int last = Integer.parseInt(item.getUtteranceId());
        for (int id = last - item.getParagraphCount() + 1; id <= last; id++) {
            l.onStop(String.valueOf(id), true);
        }
    }

    @Test
    public void clickedCardSpeaksItsTitleInParagraphsInOrderAndShowsItsProgress() {
        String title = text(450);
        VoiceBar bar = new VoiceBar();
        BaseNewsViewHolder card = card(title, bar);
        int unread = color(R.color.smart_info_card_item_no_read_text);
        assertEquals(unread, titleColor(card));

        bar.clickVoice();
        assertTrue(card.isFocusRunning());
        assertTrue(audio.getLastAudioFocusRequest() != null);

        shadowOf(Looper.getMainLooper()).runOneTask(); // the engine starts the first paragraph
        assertEquals(color(R.color.smart_info_news_title_voice_playing), titleColor(card));
        assertEquals(Arrays.asList(true), bar.states);

        shadowOf(Looper.getMainLooper()).idle();
        // the title and the feed's "read the article" hint, 200 characters a paragraph, in order
        String spoken = title + "。点击查看文章详情";
        assertEquals(Arrays.asList(spoken.substring(0, 200), spoken.substring(200, 400), spoken.substring(400)),
                engine.getSpokenTextList());
        assertEquals(Arrays.asList(true, false), bar.states);
        assertEquals(unread, titleColor(card));
        assertFalse(card.isFocusRunning());
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void higherPriorityRequestStopsTheCardAndTheCardsAutoReadYieldsToIt() {
        Recorder all = new Recorder();
        manager.addListener(all);
        VoiceBar otherBar = new VoiceBar();
        BaseNewsViewHolder other = card(text(50), otherBar);
        VoiceBar bar = new VoiceBar();
        BaseNewsViewHolder card = card(text(300), bar);

        // the feed grants the card the focus: it reads its title by itself, without taking the audio focus
        assertTrue(card.handleFocusGranted(null));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList(true), bar.states);
        assertTrue(card.isFocusRunning());
        assertNull(audio.getLastAudioFocusRequest());
        SpeakItem cardItem = all.item;
        assertEquals("news_title", cardItem.getSpeakParams().getScene());

        Recorder weather = new Recorder();
        assertTrue(manager.start(SpeakParams.obtain().setScene("weather").setPriority(1).setSpeakStr("晴，二十度"), weather) != null);
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        engineStops(cardItem);
        assertEquals(Arrays.asList(true, false), bar.states);
        assertFalse(card.isFocusRunning());
        assertEquals(color(R.color.smart_info_card_item_no_read_text), titleColor(card));

        // while the weather speaks, a card that has not read yet is refused and stays idle
        other.handleFocusGranted(null);
        assertFalse(other.isFocusRunning());
        assertEquals(Arrays.asList(false), otherBar.states);
        assertEquals("晴，二十度", engine.getLastSpokenText());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "done:false"), weather.events);
    }

    @Test
    public void secondClickOrSwipingAwayStopsTheCardAndTheAudioFocusIsGivenBack() {
        Recorder all = new Recorder();
        manager.addListener(all);
        VoiceBar bar = new VoiceBar();
        BaseNewsViewHolder card = card(text(250), bar);

        bar.clickVoice();
        shadowOf(Looper.getMainLooper()).runOneTask();
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
        assertTrue(card.isFocusRunning());

        bar.clickVoice();
        assertTrue(engine.isStopped());
        assertEquals("clickCancel", all.item.getSpeakParams().getStatsParams().get("action"));
        engineStops(all.item);
        assertEquals(Arrays.asList(true, false), bar.states);
        assertFalse(card.isFocusRunning());
        assertEquals(color(R.color.smart_info_card_item_no_read_text), titleColor(card));
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());
        // the stopped paragraphs' late engine callbacks change nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), bar.states);

        // a card the feed scrolls away stops its own reading at once
        VoiceBar nextBar = new VoiceBar();
        BaseNewsViewHolder next = card(text(120), nextBar);
        assertTrue(next.handleFocusGranted(null));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(next.isFocusRunning());
        next.handleFocusDenied(true);
        assertFalse(next.isFocusRunning());
        assertEquals("swipeAway", all.item.getSpeakParams().getStatsParams().get("action"));
        engineStops(all.item);
        assertEquals(Arrays.asList(true, false), nextBar.states);
    }
}
