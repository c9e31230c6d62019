/*
 * Drives the search screens under Robolectric against the shared StubServer. A test either builds
 * SearchHomeActivity directly after initialising SmartInfoStream, or launches MainActivity,
 * accepts consent and taps the feed's search box. Helpers type a word and fire the editor action,
 * read the history chips and the history JSON stored in the smart_info_search preferences, and
 * collect the titles the result list lays out. Result pages are built from the intents the shadow
 * application records. SearchModel is process-wide, so setUp clears its history and tearDown
 * destroys whichever home controller the test built.
 */
package com.smart.system.infostream.search;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idleUntil;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchAndAcceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoConfig;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.databinding.SmartInfoSearchHistoryBinding;
import com.smart.system.infostream.search.data.SearchModel;
import com.smart.system.infostream.search.view.FlowLayout;
import com.smart.system.infostream.search.view.SearchBoxView2;
import com.smart.system.infostream.search.view.SearchBoxView3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Search: a query typed from the feed's search box or a tapped hot word lists the replacement
 * server's matches, a query with none the retry page; the search home keeps the searched words in
 * its history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

    /**
     * Set by home() or searchHomeFromTheFeed so that tearDown can take the activity through pause,
     * stop and destroy; it is null until one of them runs.
     */
    private ActivityController<SearchHomeActivity> home;

    @Before
    public void setUp() {
        // Targets the shared stub server before any screen is built.
        pointAt(StubServer.shared());
        // the model lives as long as the process: start from an empty history
        SearchModel.getInstance().clearHistoryWords();
    }

    @After
    public void tearDown() {
        // Guards against a test that failed before it built the home screen.
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /** The search home as the feed's search box opens it, for the rules of the history. */
    private SearchHomeActivity home() {
        // the search screens are reached from the feed, which the app starts after the consent
        Application app = RuntimeEnvironment.getApplication();
        SmartInfoStream.getInstance().init(app, SmartInfoConfig.obtain().setSmartLibsChannel("test"));
        home = Robolectric.buildActivity(SearchHomeActivity.class).setup();
        // Runs the work the activity posted during setup before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void typeAndSearch(SearchBoxView2 box, String keyword) {
        box.editSearch().setText(keyword);
        // Calls onEditorAction directly with the search action, as a keyboard would, with no real
        // input method involved.
        box.editSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> texts(FlowLayout layout) {
        List<String> words = new ArrayList<>();
        // Assumes each child of the flow layout is a TextView holding one history word, in display
        // order.
        for (int i = 0; i < layout.getChildCount(); i++) {
            words.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private static SmartInfoSearchHistoryBinding history(SearchHomeActivity activity) {
        // Binds from the parent of historyContent, so the binding's other views, such as
        // flowLayout and ivDeleteHistory, are looked up in that same container.
        return SmartInfoSearchHistoryBinding.bind((View) activity.findViewById(R.id.historyContent).getParent());
    }

    private static String storedHistory() {
        // Reads the raw JSON array the model saves. Null means the key is absent, as after a clear
        // or when nothing was ever searched.
        return RuntimeEnvironment.getApplication().getSharedPreferences("smart_info_search", Context.MODE_PRIVATE)
                .getString("history_words", null);
    }

    private static List<String> listedTitles(SearchResultActivity result) throws InterruptedException {
        RecyclerView list = result.findViewById(R.id.rvSearchResult);
        // the loading page hides when the first page of results has come
        idleUntil(() -> result.findViewById(R.id.layerError).getVisibility() == View.GONE);
        // Lets the rows posted after the loading page hid be bound before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay out views on its own, so the list is measured and laid out at
        // 1080x4000 to create child rows. Results taller than 4000 px would not all be collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            // Rows without a tvTitle, such as other item types, are skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The next started activity that is of the given class. */
    private static Intent nextStarted(Class<?> activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Pops recorded starts until one names the wanted class. Any other start popped on the way
        // is discarded and cannot be read again.
        do {
            intent = app.getNextStartedActivity();
        } while (intent != null && !activity.getName().equals(intent.getComponent().getClassName()));
        // The failure message is the class name, so a missing start shows which activity was
        // expected.
        assertNotNull(activity.getName(), intent);
        return intent;
    }

    /** The search home as a user opens it from the app's start: the feed's search box. */
    private SearchBoxView2 searchHomeFromTheFeed() throws Exception {
        addDeviceStorage();
        MainActivity main = launchAndAcceptConsent(StubServer.shared()).get();
        // Waits until the feed has inflated its search box.
        waitForAdvancingClock(() -> main.findViewById(R.id.info_search) != null);
        // the feed's box shows 4 s after the server's config (which the tabs come from) enables the search
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SearchBoxView3 feedBox = main.findViewById(R.id.info_search);
        // The box must be shown and its button laid out with a real width, not only present in the
        // hierarchy.
        assertTrue(feedBox.isShown());
        assertEquals("搜索", ((TextView) feedBox.findViewById(R.id.btnSearch)).getText().toString());
        assertTrue(feedBox.findViewById(R.id.btnSearch).getWidth() > 0);
        // The click only records the start of SearchHomeActivity, so the test builds that activity
        // itself from the recorded intent.
        feedBox.performClick();
        home = Robolectric.buildActivity(SearchHomeActivity.class, nextStarted(SearchHomeActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home.get().findViewById(R.id.searchBox);
    }

    @Test
    public void aQueryTypedFromTheFeedsSearchBoxListsItsMatchesAndTheBackArrowReturnsToTheSearchHome() throws Exception {
        SearchBoxView2 box = searchHomeFromTheFeed();
        assertEquals("搜索", box.tvSearch().getText().toString());
        // Both views must be laid out, with the input field wider than the search button.
        assertTrue(box.tvSearch().getWidth() > 0 && box.editSearch().getWidth() > box.tvSearch().getWidth());

        box.editSearch().setText("电池");
        // The clear button gains width only once the field holds text.
        assertTrue(box.editClear().getWidth() > 0);
        // The search button is the first way to submit; the keyboard action is tried below.
        box.tvSearch().performClick();
        Intent started = nextStarted(SearchResultActivity.class);
        // The keyword reaches the result page as its "title" extra.
        assertEquals("电池", started.getStringExtra("title"));
        ActivityController<SearchResultActivity> resultPage = Robolectric.buildActivity(SearchResultActivity.class, started).setup();
        // the news whose text holds the keyword, newest first
        assertEquals(Arrays.asList("国产手机新品发布 续航成最大亮点", "新型电池材料实验成功"), listedTitles(resultPage.get()));
        resultPage.get().findViewById(R.id.btnBack).performClick();
        assertTrue(resultPage.get().isFinishing());
        // Back closes only the result page; the search home stays open under it.
        assertFalse(home.get().isFinishing());
        resultPage.pause().stop().destroy();

        // the keyboard's search key, with the action the field asks the keyboard for
        box.editSearch().setText("红烧肉");
        // Masking imeOptions with IME_MASK_ACTION yields the action the field declares, so the
        // test fires that action instead of assuming IME_ACTION_SEARCH.
        box.editSearch().onEditorAction(box.editSearch().getImeOptions() & EditorInfo.IME_MASK_ACTION);
        started = nextStarted(SearchResultActivity.class);
        resultPage = Robolectric.buildActivity(SearchResultActivity.class, started).setup();
        assertEquals(Arrays.asList("三分钟学会家常红烧肉"), listedTitles(resultPage.get()));
        resultPage.pause().stop().destroy();
        // Both searches from the feed path are stored, the newest first.
        assertEquals(Arrays.asList("红烧肉", "电池"), SearchModel.getInstance().getHistoryWords());
    }

    @Test
    public void theHotListRanksTheServersWordsATapSearchesOneAndANoMatchShowsTheWholeRetryPage() throws Exception {
        searchHomeFromTheFeed();
        RecyclerView hotWords = home.get().findViewById(R.id.hotWordsContent);
        idleUntil(() -> hotWords.getChildCount() >= 3);
        // the server's order: most searched first
        TextView rank = hotWords.getChildAt(1).findViewById(R.id.tvRankNumber);
        TextView word = hotWords.getChildAt(1).findViewById(R.id.tvTitle);
        assertEquals("2", rank.getText().toString());
        assertEquals("赏花季", word.getText().toString());
        // The second row's title and the fourth row's rank number are compared as exact ARGB
        // colours, which differ from each other.
        assertEquals(0xffff7700, word.getCurrentTextColor());
        assertEquals(0xFF656565, ((TextView) hotWords.getChildAt(3).findViewById(R.id.tvRankNumber)).getCurrentTextColor());
        hotWords.getChildAt(1).performClick();
        ActivityController<SearchResultActivity> resultPage = Robolectric.buildActivity(SearchResultActivity.class,
                nextStarted(SearchResultActivity.class)).setup();
        assertEquals(Arrays.asList("城市公园迎来赏花季 市民踏青忙"), listedTitles(resultPage.get()));
        resultPage.pause().stop().destroy();

        SearchBoxView2 box = home.get().findViewById(R.id.searchBox);
        // A word that matches no news, which leads to the error page.
        typeAndSearch(box, "无此新闻");
        resultPage = Robolectric.buildActivity(SearchResultActivity.class, nextStarted(SearchResultActivity.class)).setup();
        TextView message = resultPage.get().findViewById(R.id.smart_info_error_text);
        View retry = resultPage.get().findViewById(R.id.smart_info_error_retry);
        idleUntil(message::isShown);
        View page = resultPage.get().getWindow().getDecorView();
        // The whole window is laid out at 1080x1920 so that the widths and heights compared below
        // are real.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertEquals("加载失败，请点击重试", message.getText().toString());
        // The message must be wider than the retry view and tall enough for its text layout plus
        // padding, so the text is not clipped.
        assertTrue(message.getWidth() > retry.getWidth());
        assertTrue(message.getHeight() >= message.getLayout().getHeight() + message.getTotalPaddingTop() + message.getTotalPaddingBottom());
        assertTrue(retry.isShown());
        // a tap on retry asks again: the loading page, then the same answer
        retry.performClick();
        // Right after the tap the message is hidden, meaning the loading state replaced the error
        // before the answer came back.
        assertFalse(message.isShown());
        idleUntil(message::isShown);
        assertTrue(retry.isShown());
        resultPage.pause().stop().destroy();
    }

    @Test
    public void searchedWordsAreStoredNewestFirstAndSearchAgainFromTheHistory() {
        // Built directly rather than through the feed, since these tests only read the history.
        SearchHomeActivity activity = home();
        SearchBoxView2 box = activity.findViewById(R.id.searchBox);
        ShadowActivity shadow = shadowOf(activity);

        // Leading and trailing spaces are trimmed, so "  手机 " is searched and stored as "手机".
        typeAndSearch(box, "  手机 ");
        assertEquals("手机", shadow.getNextStartedActivityForResult().intent.getStringExtra("title"));
        typeAndSearch(box, "红烧肉");
        assertEquals("红烧肉", shadow.getNextStartedActivityForResult().intent.getStringExtra("title"));
        // Newest first: the word searched second leads.
        assertEquals(Arrays.asList("红烧肉", "手机"), SearchModel.getInstance().getHistoryWords());

        // searching an older word again moves it to the front instead of adding it twice
        typeAndSearch(box, "手机");
        assertEquals(Arrays.asList("手机", "红烧肉"), SearchModel.getInstance().getHistoryWords());
        // The stored JSON array keeps the same order as the in-memory list.
        assertEquals("[\"手机\",\"红烧肉\"]", storedHistory());

        SmartInfoSearchHistoryBinding history = history(activity);
        assertEquals(View.VISIBLE, history.historyContent.getVisibility());
        assertEquals(Arrays.asList("手机", "红烧肉"), texts(history.flowLayout));

        // a word of the history searches again
        history.flowLayout.getChildAt(1).performClick();
        assertEquals("红烧肉", shadow.getNextStartedActivityForResult().intent.getStringExtra("title"));
        // A search started from a chip also moves its word to the front, so the chips reorder to
        // 红烧肉, 手机.
        assertEquals(Arrays.asList("红烧肉", "手机"), texts(history.flowLayout));
    }

    @Test
    public void blankKeywordSearchesNothingAndStoresNothing() {
        SearchHomeActivity activity = home();
        SearchBoxView2 box = activity.findViewById(R.id.searchBox);

        // Three blank attempts: spaces through the keyboard, the button with the spaces still in
        // the field, and an empty field.
        typeAndSearch(box, "   ");
        box.tvSearch().performClick();
        typeAndSearch(box, "");

        // No result page was started for any of them.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Collections.emptyList(), SearchModel.getInstance().getHistoryWords());
        assertNull(storedHistory());
        SmartInfoSearchHistoryBinding history = history(activity);
        // With an empty history the whole history section is hidden.
        assertEquals(View.GONE, history.historyContent.getVisibility());
    }

    @Test
    public void historyKeepsTheNewestWordsUpToItsLimitAndCanBeCleared() {
        SearchHomeActivity activity = home();
        SearchBoxView2 box = activity.findViewById(R.id.searchBox);
        // Searches 词1 to 词25, so 词25 is the newest.
        for (int i = 1; i <= 25; i++) {
            typeAndSearch(box, "词" + i);
        }

        // SearchModel trims once the list exceeds HISTORY_WORDS_MAX_NUM (20), so 20 stay
        List<String> expected = new ArrayList<>();
        // 25 down to 6 is 20 words, newest first; 词1 to 词5 dropped out as the oldest.
        for (int i = 25; i >= 6; i--) {
            expected.add("词" + i);
        }
        assertEquals(expected, SearchModel.getInstance().getHistoryWords());
        SmartInfoSearchHistoryBinding history = history(activity);
        assertEquals(expected, texts(history.flowLayout));
        String stored = storedHistory();
        assertNotNull(stored);
        // Only the two ends of the JSON are checked, which pins both its order and its length
        // limits.
        assertTrue(stored.startsWith("[\"词25\",\"词24\"") && stored.endsWith("\"词6\"]"));

        // One tap clears the in-memory list, the chips, the section's visibility and the stored
        // key.
        history.ivDeleteHistory.performClick();
        assertEquals(Collections.emptyList(), SearchModel.getInstance().getHistoryWords());
        assertEquals(0, history.flowLayout.getChildCount());
        assertEquals(View.GONE, history.historyContent.getVisibility());
        assertNull(storedHistory());
    }
}
