/*
 * Tests the favorite, history and delivered-news stores behind the infostream library. Each test
 * first sets up the app context and the stream singleton and points the domain URL at the shared
 * stub server. Queries report through `FnRunnable` callbacks, which `into` turns into writes to an
 * `AtomicReference`. `await` then alternates main-looper runs with short sleeps until that
 * reference is filled.
 */
package com.smart.system.infostream.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.infostream.SmartInfoConfig;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.data.AppConstants;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteHistoryDbTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app, "test", app.getPackageName());
        SmartInfoStream.getInstance().init(app, SmartInfoConfig.obtain().setSmartLibsAppID("test").setSmartLibsChannel("test"));
        // A static field, so this base URL holds for the whole process.
        AppConstants.DOMAIN_URL = StubServer.shared().baseUrl();
    }

    /**
     * Beans carry only an id and a title, which is all these stores are checked on.
     */
    private static InfoStreamNewsBean news(String id, String title) {
        InfoStreamNewsBean bean = new InfoStreamNewsBean();
        bean.setId(id);
        bean.setTitle(title);
        return bean;
    }

    /** Waits for the database thread and the main-thread callback. */
    private static <T> T await(AtomicReference<T> ref) {
        // Up to 500 rounds of an idle plus a 10 ms sleep, about five seconds. A `false` answer is
        // non-null and ends the wait as well; on timeout the method returns null.
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps only while the answer is still missing, giving the database thread time to
            // post its result.
            if (ref.get() == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return ref.get();
    }

    private static <T> FnRunnable<T> into(AtomicReference<T> ref) {
        return new FnRunnable<T>() {
            @Override
            protected void call(T value) {
                ref.set(value);
            }
        };
    }

    private static boolean favoriteStatus(String newsId) {
        AtomicReference<Boolean> status = new AtomicReference<>();
        SmartInfoStream.getInstance().checkFavoriteStatus(newsId, into(status));
        return await(status);
    }

    @Test
    public void favoriteToggledOnIsListedAndToggledOffIsGone() {
        InfoStreamNewsBean bean = news("fav-1", "收藏的新闻");
        AtomicReference<Boolean> written = new AtomicReference<>();
        // Adding a favorite reports true through the callback and also sets the bean's own fav
        // flag.
        SmartInfoStream.getInstance().updateFavoriteStatus("test", bean, true, into(written));
        assertTrue(await(written));
        assertTrue(bean.isFavStatus());
        assertTrue(favoriteStatus("fav-1"));

        AtomicReference<List<InfoStreamNewsBean>> favorites = new AtomicReference<>();
        DbUtils.queryFavorites(into(favorites));
        InfoStreamNewsBean stored = null;
        // Searches by id instead of relying on the list's position or size.
        for (InfoStreamNewsBean b : await(favorites)) {
            if ("fav-1".equals(b.getId())) {
                stored = b;
            }
        }
        assertNotNull(stored);
        assertEquals("收藏的新闻", stored.getTitle());
        assertTrue(stored.isFavStatus());

        AtomicReference<Boolean> removed = new AtomicReference<>();
        SmartInfoStream.getInstance().updateFavoriteStatus("test", bean, false, into(removed));
        assertTrue(await(removed));
        assertFalse(favoriteStatus("fav-1"));
        // An id that was never stored also reports false.
        assertFalse(favoriteStatus("never-saved"));
    }

    @Test
    public void historyListsNewestFirstAndRereadMovesToTop() throws Exception {
        DbUtils.insertOrUpdateHistory(news("h-a", "A"));
        // The short sleeps give each write a different time, so the history order is decided by
        // write time.
        Thread.sleep(5);
        DbUtils.insertOrUpdateHistory(news("h-b", "B"));
        Thread.sleep(5);
        DbUtils.insertOrUpdateHistory(news("h-a", "A"));

        AtomicReference<List<InfoStreamNewsBean>> history = new AtomicReference<>();
        DbUtils.queryHistory(into(history));
        List<InfoStreamNewsBean> list = await(history);
        // Re-reading "h-a" moves it above "h-b" instead of adding a second row, which leaves the
        // list at two entries.
        assertEquals(Arrays.asList("h-a", "h-b"), Arrays.asList(list.get(0).getId(), list.get(1).getId()));
        assertEquals(2, list.size());
    }

    @Test
    public void deliveredNewsIsMarkedWhenDeliveredAgain() {
        InfoStreamNewsBean first = news("exp-1", "E");
        DbExpNewsUtils.checkExpNewsBean("baidu", Arrays.asList(first));
        // The first delivery of an id is not marked.
        assertNull(first.getExpNewsBean());

        InfoStreamNewsBean again = news("exp-1", "E");
        InfoStreamNewsBean otherCp = news("exp-1", "E");
        DbExpNewsUtils.checkExpNewsBean("baidu", Arrays.asList(again));
        DbExpNewsUtils.checkExpNewsBean("api", Arrays.asList(otherCp));
        assertNotNull(again.getExpNewsBean());
        assertTrue(again.getExpNewsBean().getExpTime() > 0);
        // The same id from the same source ("baidu") is marked with a positive time, while from
        // "api" it is not, so a record matches only the source it was delivered from.
        assertNull(otherCp.getExpNewsBean());
    }
}
