/*
 * Drives the app's two video players under Robolectric: the list player SmartVideoView through its
 * event listener and the static current-view slot on SmartAbsVideoView, and the detail player
 * VideoView through its state listener and the play analysis kept on its DataSource. setUp
 * registers 10-second media for both URLs with ShadowMediaPlayer, so preparation finishes as soon
 * as the main looper idles. idleFor moves the looper's clock forward, which lets playback reach
 * its end without real waiting. The list test shares the static current view across its two views,
 * so it releases the second video before it restarts the first.
 */
package com.smart.system.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.player.DataSource;
import com.smart.system.videoplayer.videoplayer.player.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The play states and reports the detail page and the news list rest on: a video that starts is
 * reported started, one stopped before its end is reported with where it stopped, one played to
 * the end is reported complete, and only one list video plays at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartVideoPlayerTest {

    /**
     * A second URL gives a second, distinct list video, which the list test starts to show that
     * the first video gets reset.
     */
    private static final String URL = "http://127.0.0.1/v.mp4";
    private static final String URL2 = "http://127.0.0.1/w.mp4";
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        for (String url : new String[]{URL, URL2}) {
            // Registers a duration of 10_000 ms and a preparation delay of 0 for each URL. A URL
            // registered nowhere, like the one in unknownVideoEndsInError, has no media info, and
            // the third test relies on that to reach the error state.
            ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(context, Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(10_000, 0));
        }
    }

    private static void idleFor(long ms) {
        // Runs the main looper's queued and delayed messages whose time falls within ms, such as
        // the prepared callback and the end of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listVideoStartsResetsAndCompletes() {
        // Each listener call is stored as a string so that the whole order of events is checked by
        // one assertion at the end.
        List<String> events = new ArrayList<>();
        SmartVideoView first = new SmartVideoView(context);
        first.setOnSmartVideoEventListener(new AbsSmartVideoEventListener() {
            @Override
            public void onVideoPlayerRealStart(Object sender) {
                events.add("start");
            }

            @Override
            public void onVideoPlayerReset(Object sender, int state, boolean isFullScreen, long currentProgress, long duration, long realPlayDuration, long maxProgress) {
                // The reset entry records the state the view reports at reset and the duration
                // already known, so "reset:3:10000" shows the reset came after the 10_000 ms media
                // had been prepared.
                events.add("reset:" + state + ":" + duration);
            }

            @Override
            public void onVideoPlayerAutoComplete(Object sender, boolean isFullScreen, long duration, long realPlayDuration) {
                events.add("complete:" + duration);
            }
        });
        first.setUp(new SmartDataSource(URL, "t"));
        // setUp only attaches the source; playback has not started yet.
        assertEquals(SmartAbsVideoView.STATE_NORMAL, first.getState());

        first.performClickStart();
        // The click moves to preparing at once, but the prepared callback runs only when the
        // looper idles below.
        assertEquals(SmartAbsVideoView.STATE_PREPARING, first.getState());
        idleFor(10);
        assertEquals(SmartAbsVideoView.STATE_PLAYING, first.getState());
        assertSame(first, SmartAbsVideoView.getCurrentSmartAbsVideoView());

        // a second list video starting resets the first one
        SmartVideoView second = new SmartVideoView(context);
        second.setUp(new SmartDataSource(URL2, "u"));
        // The second view has no listener, so only the first view's reset is recorded here.
        // Starting it takes over the current-view slot and returns the first view to normal.
        second.autoPlayIfNeed();
        assertEquals(SmartAbsVideoView.STATE_NORMAL, first.getState());
        assertSame(second, SmartAbsVideoView.getCurrentSmartAbsVideoView());
        // Releasing the current video empties the slot, so restarting the first video resets no
        // other view.
        SmartAbsVideoView.releaseVideo(second);
        assertNull(SmartAbsVideoView.getCurrentSmartAbsVideoView());

        first.startVideo();
        // 11_000 ms is longer than the 10_000 ms media, so playback runs to its end.
        idleFor(11_000);
        assertEquals(SmartAbsVideoView.STATE_AUTO_COMPLETE, first.getState());
        // Traced: the first play, the reset caused by the second video, the restart, then
        // completion with the full 10_000 ms.
        assertEquals("[start, reset:3:10000, start, complete:10000]", events.toString());
    }

    @Test
    public void detailVideoReportsStatesAndResumesAfterRelease() {
        List<String> states = new ArrayList<>();
        VideoView view = new VideoView(context);
        view.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(DataSource dataSource, int previousPlayState, int newPlayState) {
                // Each entry is "previous>new". A "!" is added when the data source passed in has
                // a null tag; because the tag here is "news", no "!" should appear, which shows
                // the listener receives the source that was set.
                states.add(previousPlayState + ">" + newPlayState + (dataSource.getTag() != null ? "" : "!"));
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        DataSource dataSource = DataSource.obtain().setUrl(URL).setTag("news");
        view.setDataSource(dataSource);
        view.start();
        idleFor(10);
        // The first idle gets through preparation. The 3_000 ms of playback gives the analysis a
        // measurable play time.
        idleFor(3_000);
        view.pause();
        view.resume();
        view.release();
        assertEquals(BaseVideoView.STATE_IDLE, view.getCurrentPlayState());
        assertEquals(10_000, dataSource.getPlayerBehaviorAnalysis().getTotalDuration());
        // The bound of 2_500 is below the 3_000 ms idled, so the check does not depend on how
        // exactly the view measures play time.
        assertTrue(dataSource.getPlayerBehaviorAnalysis().getMaxPlayDuration() >= 2_500);

        // resume after release starts the same video again
        view.resume();
        // The second resume starts the same data source again from idle, which is the final "0>1"
        // transition below.
        assertEquals(BaseVideoView.STATE_PREPARING, view.getCurrentPlayState());
        // In order, the seven transitions come from: start, the two steps during idling, pause,
        // resume, release and the resume after release.
        assertEquals("[0>1, 1>2, 2>3, 3>4, 4>3, 3>0, 0>1]", states.toString());
    }

    @Test
    public void unknownVideoEndsInError() {
        VideoView view = new VideoView(context);
        // This URL was never registered with ShadowMediaPlayer in setUp.
        view.setDataSource(DataSource.obtain().setUrl("http://127.0.0.1/missing.mp4"));
        view.start();
        idleFor(10);
        assertEquals(BaseVideoView.STATE_ERROR, view.getCurrentPlayState());
    }
}
