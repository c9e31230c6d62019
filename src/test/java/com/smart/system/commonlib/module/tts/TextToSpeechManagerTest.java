/*
 * Tests the speech manager's request handling on Robolectric's shadow engine: one request split
 * into paragraphs, priority between requests, and stopping a request. Before each test the
 * singleton is destroyed and initialised again, and the init callback is fired by hand. That gives
 * every test a ready engine whose shadow sits in `engine`. Each test then calls `start` and gets a
 * `Recorder` back. It advances the main looper, or calls `engineStops` to play the engine's stop
 * reports, and compares the recorded callbacks with the expected list.
 */
package com.smart.system.commonlib.module.tts;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechManagerTest {

    /**
     * The process-wide singleton, rebuilt in setUp and destroyed in tearDown, so the engine state
     * of one test does not carry into the next.
     */
    private TextToSpeechManager manager;
    /**
     * Shadow of the engine that `init` created in setUp; tests read the spoken text and queue mode
     * from it and drive its progress listener.
     */
    private ShadowTextToSpeech engine;
    private ShadowAudioManager audio;

    /** Records the callbacks one request receives. */
    static class Recorder implements OnTTSProgressListener {
        /**
         * Events in arrival order as "start", "done:<interrupted>" or "error:<code>"; tests
         * compare the whole list, so a missing, extra or repeated callback fails.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Set on the first `onStart`; tests poll it for non-null to know that the engine has begun
         * the request.
         */
        SpeakItem item;

        @Override
        public void onStart(SpeakItem speakItem) {
            item = speakItem;
            events.add("start");
        }

        @Override
        public void onDone(SpeakItem speakItem, boolean interrupted) {
            events.add("done:" + interrupted);
        }

        @Override
        public void onError(SpeakItem speakItem, int errCode) {
            events.add("error:" + errCode);
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers Locale.CHINA with the shadow engine before `init` creates the engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        manager = TextToSpeechManager.getInstance();
        // MyApplication has set it up already: start from a fresh engine that this test drives
        manager.destroy();
        manager.init(app);
        // Read straight after `init`, so the last created instance is the engine this manager now
        // owns.
        engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Plays the engine's part by reporting a successful init before any test calls `start`.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
    }

    @After
    public void tearDown() {
        // Runs whatever the test left queued on the main looper before the manager is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        manager.destroy();
    }

    /**
     * Runs the main looper's due tasks one at a time until the condition holds (such as the engine's
     * start of a request), whatever other tasks come first, and leaves the later ones queued.
     */
    static void runTasksUntil(BooleanSupplier condition) {
        // Stops as soon as the condition holds or the queue is empty. If the condition becomes
        // true after the first task, only that task runs and the rest stay queued for the test.
        while (!condition.getAsBoolean() && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Fails here if the queue ran dry before the condition held.
        assertTrue(condition.getAsBoolean());
    }

    /** Plays the engine's part when speech is flushed: each queued paragraph is reported stopped. */
    private void engineStops(String lastUtteranceId, int paragraphs) {
        UtteranceProgressListener l = engine.getUtteranceProgressListener();
        // Treats the id as the last of a run of consecutive numeric ids. For example, "12" with 2
        // paragraphs sends onStop("11") and then onStop("12"), each with interrupted = true.
        int last = Integer.parseInt(lastUtteranceId);
        for (int id = last - paragraphs + 1; id <= last; id++) {
            l.onStop(String.valueOf(id), true);
        }
    }

    @Test
    public void readsTextInParagraphsOfTheSetLengthInOrderAndReportsProgress() {
        // 450 characters split at 200 give three paragraphs: [0,200), [200,400) and [400,450),
        // which are the three substrings expected below.
        String content = text(450);
        Recorder recorder = new Recorder();
        String utteranceId = manager.start(SpeakParams.obtain().setScene("news_title").setSpeakStr(content), recorder);
        assertNotNull(utteranceId);
        // Running every due task lets the shadow engine speak all paragraphs, so the request
        // completes without interruption.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(content.substring(0, 200), content.substring(200, 400), content.substring(400)),
                engine.getSpokenTextList());
        // Three paragraphs still produce a single start and a single done for the whole request.
        assertEquals(Arrays.asList("start", "done:false"), recorder.events);
        assertEquals(utteranceId, recorder.item.getUtteranceId());
        assertEquals(3, recorder.item.getParagraphCount());
        assertTrue(audio.getLastAudioFocusRequest() != null);
        // The focus listener given up when reading ends is the same one that was requested when it
        // began.
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());

        // blank text is refused
        Recorder empty = new Recorder();
        // Whitespace-only text is refused with null, and the error arrives at once, with no looper
        // run needed.
        assertNull(manager.start(SpeakParams.obtain().setSpeakStr("   "), empty));
        assertEquals(Arrays.asList("error:" + TextToSpeechManager.ERROR_CODE_EMPTY_CONTENT), empty.events);
    }

    @Test
    public void higherPriorityRequestStopsALowerOneAndALowerOneIsRefused() {
        Recorder low = new Recorder();
        // 300 characters make two paragraphs (200 + 100), which is why `engineStops` is called
        // with 2 below.
        String lowId = manager.start(SpeakParams.obtain().setScene("weather").setPriority(1).setSpeakStr(text(300)), low);
        // Runs tasks only until the engine starts, so the low-priority request is still mid-read
        // when the others arrive.
        runTasksUntil(() -> low.item != null); // the engine starts the first paragraph
        assertEquals(Arrays.asList("start"), low.events);

        Recorder lower = new Recorder();
        // Priority 0 is below the running request's priority 1, so the call returns null and only
        // an error is reported.
        assertNull(manager.start(SpeakParams.obtain().setPriority(0).setSpeakStr("更低的"), lower));
        assertEquals(Arrays.asList("error:" + TextToSpeechManager.ERROR_CODE_PRIORITY_TOO_LOW), lower.events);

        Recorder high = new Recorder();
        String highId = manager.start(SpeakParams.obtain().setScene("news_detail").setReqId("r2").setPriority(2).setSpeakStr("更高的"), high);
        assertNotNull(highId);
        // The higher request replaces queued speech (QUEUE_FLUSH) instead of waiting behind it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());
        assertEquals("更高的", engine.getLastSpokenText());
        assertTrue(manager.isSpeaking("r2"));
        // The flushed low request learns it was interrupted only through the engine's stop
        // reports, which are played here.
        engineStops(lowId, 2);
        assertEquals(Arrays.asList("start", "done:true"), low.events);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "done:false"), high.events);
        // Running the high request to completion sends the low request no further callback.
        assertEquals(Arrays.asList("start", "done:true"), low.events);
    }

    @Test
    public void stopEndsReadingAndGivesTheAudioFocusBack() {
        Recorder recorder = new Recorder();
        // 250 characters give two paragraphs (200 + 50), matching `engineStops(id, 2)` below.
        String id = manager.start(SpeakParams.obtain().setScene("news_detail").setSpeakStr(text(250)), recorder);
        runTasksUntil(() -> recorder.item != null);
        // Captured before stop so the test can check that this same listener is the one abandoned
        // afterwards.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;

        // An id that matches no active request leaves the engine speaking.
        manager.stop("not-" + id, StatsParams.obtain().setAction("clickCancel"));
        assertTrue(!engine.isStopped());
        manager.stop(id, StatsParams.obtain().setAction("clickCancel"));
        assertTrue(engine.isStopped());
        // The stats passed to `stop` end up in the stopped request's speak params.
        assertEquals("clickCancel", recorder.item.getSpeakParams().getStatsParams().get("action"));

        engineStops(id, 2);
        assertEquals(Arrays.asList("start", "done:true"), recorder.events);
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());

        // the stopped paragraphs' late engine callbacks change nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "done:true"), recorder.events);
    }
}
