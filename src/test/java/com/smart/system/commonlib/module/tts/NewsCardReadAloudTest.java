/*
 * Launches the whole app against a StubServer and drives TextToSpeechManager through a feed card's
 * voice button and the web-native detail page. ShadowTextToSpeech acts as the engine and
 * ShadowAudioManager records audio focus. setUp resets the singleton manager, gives it a new
 * engine reported as ready, adds the Recorder all, and waits until the first pager card's list
 * shows position 0. The engine reports no progress by itself, so engineStops sends the stop
 * callbacks of flushed speech and runTasksUntil waits for the playing state. tearDown idles, then
 * destroys the manager, the activity and the server, in that order.
 */
package com.smart.system.commonlib.module.tts;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchAndAcceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static com.smart.system.commonlib.module.tts.TextToSpeechManagerTest.runTasksUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.system.commonlib.module.tts.TextToSpeechManagerTest.Recorder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.newscard.viewholder.BaseNewsViewHolder;
import com.smart.system.infostream.ui.newspager.NewsCardPagerAdapter;
import com.smart.system.infostream.ui.webNativeDetail.WebNativeDetailActivity;
import com.smart.system.infostream.ui.widget.VoiceBtnView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Reading aloud from the app's start: the voice button of a feed card reads its title, a detail
 * page's read-aloud button reads the article, both through TextToSpeechManager.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCardReadAloudTest {

    private StubServer server;
    private ActivityController<MainActivity> controller;
    private TextToSpeechManager manager;
    private ShadowTextToSpeech engine;
    private ShadowAudioManager audio;
    private RecyclerView list;
    /**
     * Added to the manager as a listener in setUp; the tests read its item as the current
     * request's speak item, for stats params and for engineStops.
     */
    private final Recorder all = new Recorder();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        pointAt(server);
        Application app = RuntimeEnvironment.getApplication();
        // Makes Locale.CHINA available on the shadow engine before init creates the engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        manager = TextToSpeechManager.getInstance();
        // the manager keeps the engine of an earlier test's app: start from a fresh one, which reports ready
        manager.destroy();
        manager.init(app);
        // The engine made by init is the last TextToSpeech instance, and success is delivered
        // through its init listener by hand.
        engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        manager.addListener(all);
        audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));

        addDeviceStorage();
        controller = launchAndAcceptConsent(server);
        // Polls on an advancing clock until the pager's first card exists and its list has a
        // holder at position 0. list is assigned inside the check, so the tests use that card's
        // recycler.
        waitForAdvancingClock(() -> {
            ViewPager pager = controller.get().findViewById(R.id.smart_info_news_view_pager);
            if (pager == null || ((NewsCardPagerAdapter) pager.getAdapter()).getCard(0) == null) {
                return false;
            }
            list = ((NewsCardPagerAdapter) pager.getAdapter()).getCard(0).findViewById(R.id.smart_info_recycler_view);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        manager.destroy();
        controller.pause().stop().destroy();
        server.stop();
    }

    /** The feed's card of the news with the id, scrolled to. */
    private BaseNewsViewHolder card(String newsId) throws Exception {
        // Walks the adapter's data, skipping entries that are not news, until the id matches. It
        // then converts the data index with toAdapterPosition, because scrolling and holder lookup
        // work in adapter positions.
        BaseMultiItemAdapter adapter = (BaseMultiItemAdapter) list.getAdapter();
        int index = 0;
        while (!(adapter.getData().get(index) instanceof InfoStreamNewsBean)
                || !newsId.equals(((InfoStreamNewsBean) adapter.getData().get(index)).getId())) {
            index++;
        }
        int position = adapter.toAdapterPosition(index);
        list.scrollToPosition(position);
        // Scrolling takes effect on a later layout pass, so the wait runs until the holder exists.
        waitForAdvancingClock(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (BaseNewsViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static VoiceBtnView voice(BaseNewsViewHolder card) {
        return card.itemView.findViewById(R.id.comBoxBtnVoice);
    }

    private static String title(BaseNewsViewHolder card) {
        return ((TextView) card.itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    private int titleColor(BaseNewsViewHolder card) {
        return ((TextView) card.itemView.findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    private int color(int id) {
        return controller.get().getResources().getColor(id);
    }

    private static boolean playing(VoiceBtnView voice) {
        // Playing is judged from the button's own views: the animation visible and the static
        // image gone.
        return voice.voiceAnim.getVisibility() == View.VISIBLE && voice.voiceImg.getVisibility() == View.GONE;
    }

    /** Plays the engine's part when speech is flushed: each paragraph of the item is reported stopped. */
    private void engineStops(SpeakItem item) {
        UtteranceProgressListener l = engine.getUtteranceProgressListener();
        // The item's utterance id is its last paragraph's, and the loop assumes the ids are
        // consecutive integers. For example, an id of 8 with two paragraphs reports stops for 7
        // and 8.
        int last = Integer.parseInt(item.getUtteranceId());
        for (int id = last - item.getParagraphCount() + 1; id <= last; id++) {
            l.onStop(String.valueOf(id), true);
        }
    }

    @Test
    public void aCardsVoiceButtonSpeaksItsTitleShowsItPlayingAndASecondTapStopsIt() throws Exception {
        BaseNewsViewHolder card = card("n1001");
        VoiceBtnView voice = voice(card);
        // The button must be visible and laid out before a click means anything.
        assertTrue(voice.isShown() && voice.getWidth() > 0);
        assertFalse(playing(voice));

        voice.performClick();
        // the title and the feed's "read the article" hint
        assertEquals(Arrays.asList(title(card) + "。点击查看文章详情"), engine.getSpokenTextList());
        // The playing look appears only after queued main-thread tasks run, hence the wait.
        runTasksUntil(() -> playing(voice));
        assertEquals(color(R.color.smart_info_news_title_voice_playing), titleColor(card));
        assertTrue(card.isFocusRunning());
        // Keeps the focus listener requested for this reading, so the check below can show that
        // the same one was abandoned.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;

        voice.performClick();
        // The second tap stops the engine and tags the request's stats with clickCancel. The
        // card's UI resets only after engineStops reports its paragraphs stopped.
        assertTrue(engine.isStopped());
        assertEquals("clickCancel", all.item.getSpeakParams().getStatsParams().get("action"));
        engineStops(all.item);
        assertFalse(playing(voice));
        assertFalse(card.isFocusRunning());
        assertEquals(color(R.color.smart_info_card_item_no_read_text), titleColor(card));
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());
        // the stopped paragraph's late engine callbacks change nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playing(voice));
        // Still one spoken text, so nothing was read again after the stop.
        assertEquals(1, engine.getSpokenTextList().size());
    }

    @Test
    public void aTapOnAnotherCardOrAHigherPriorityRequestStopsTheCardsReading() throws Exception {
        BaseNewsViewHolder card = card("n1001");
        BaseNewsViewHolder other = card("n1002");
        voice(card).performClick();
        runTasksUntil(() -> playing(voice(card)));
        // Saved now, because the other card's tap changes what all.item holds.
        SpeakItem cardItem = all.item;

        // the other card's button flushes the first card's reading and reads its own title
        voice(other).performClick();
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        assertEquals(title(other) + "。点击查看文章详情", engine.getLastSpokenText());
        // The stops are reported for the first card's item, while the other card's reading
        // continues.
        engineStops(cardItem);
        assertFalse(playing(voice(card)));
        assertFalse(card.isFocusRunning());
        // the first reading's stop keeps the audio focus, which the other card's reading holds
        assertNull(audio.getLastAbandonedAudioFocusListener());
        runTasksUntil(() -> playing(voice(other)));

        // a request of a higher priority, such as the weather's, flushes the card's reading too
        Recorder weather = new Recorder();
        // A weather-scene request at priority 1; a non-null return shows the manager took it over
        // the card's reading.
        assertTrue(manager.start(SpeakParams.obtain().setScene("weather").setPriority(1).setSpeakStr("晴，二十度"), weather) != null);
        engineStops(all.item);
        assertFalse(playing(voice(other)));
        assertEquals(color(R.color.smart_info_card_item_no_read_text), titleColor(other));
        // Idling delivers the posted listener events before the weather recorder's list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "done:false"), weather.events);
    }

    @Test
    public void aDetailPagesReadAloudButtonReadsTheArticleInParagraphsAndStops() throws Exception {
        // the article card whose server item opens the web-native detail page
        card("n1003").itemView.performClick();
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<WebNativeDetailActivity> page = Robolectric.buildActivity(WebNativeDetailActivity.class, intent).setup();
        VoiceBtnView voice = page.get().findViewById(R.id.btnVoice);
        waitForAdvancingClock(() -> page.get().findViewById(R.id.wv) != null);
        WebView webView = page.get().findViewById(R.id.wv);
        String url = server.baseUrl() + "page/article/n1003.html";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The read-aloud button stays hidden until the page's text arrives.
        assertEquals(View.GONE, voice.getVisibility());

        // the page has loaded: the page's parsing script, from the feed config, collects its paragraphs' text
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("getElementsByTagName(\"p\")"));
        // The test builds the script's answer itself: it fetches the article page from the stub
        // server and joins the text of each <p>, which is what the evaluated script collects.
        StringBuilder text = new StringBuilder();
        try (InputStream in = new URL(url).openStream()) {
            Matcher p = Pattern.compile("<p>(.*?)</p>").matcher(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            while (p.find()) {
                text.append(p.group(1));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("content", text.toString());
        // The callback receives a JSON object with a content field, as the string the WebView
        // passes back.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(answer.toString());
        assertTrue(voice.isShown());

        voice.performClick();
        // Whitespace is removed before the split. This article's text, longer than 200 characters,
        // is spoken as its first 200 and then the remainder.
        String spoken = text.toString().replaceAll("\\s", "");
        assertTrue(spoken.length() > 200);
        assertEquals(Arrays.asList(spoken.substring(0, 200), spoken.substring(200)), engine.getSpokenTextList());
        runTasksUntil(() -> playing(voice));
        // The detail page's requests carry the scene news_detail.
        assertEquals("news_detail", all.item.getSpeakParams().getScene());

        voice.performClick();
        assertTrue(engine.isStopped());
        engineStops(all.item);
        assertFalse(playing(voice));
        // The page is torn down here, before tearDown destroys the main activity.
        page.pause().stop().destroy();
    }
}
