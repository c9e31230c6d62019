/*
 * Drives the launched MainActivity in Robolectric against a stub server. setUp starts the server
 * and points the app at it, accepts consent, and waits for the tab bar and the server config. It
 * then clicks the tab named 我的, so each test starts on that tab's settings rows. The first test
 * clicks rows through the click helper and checks the intent, dialog or toast each one yields; it
 * reads the login once from the app's login model to compare with the feedback post data. The
 * second test adds a second feed widget, flips the personal-recommendation switch and checks the
 * module flag, the stored preference and the cards of both widgets. tearDown takes the activity
 * through pause, stop and destroy before it stops the server.
 */
package com.smart.app.jijia.xin.todayVideo.ui.main;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idle;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchAndAcceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.shownTexts;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.activity.AboutActivity;
import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.app.jijia.xin.todayVideo.minors.ReadMeActivity;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.infostream.ISmartInfoWidget;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.newscard.view.AbsNewsCardView;
import com.smart.system.infostream.ui.favorite.SmartInfoFavoriteActivity;
import com.smart.system.infostream.ui.history.SmartInfoHistoryActivity;
import com.smart.system.infostream.ui.newspager.NewsCardPagerAdapter;
import com.smart.system.uikit.setting.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * The Mine tab of the launched app: its rows open their screens (About with its links), the
 * feedback page gets the login the server gave, and the personal-recommendation switch reaches
 * every feed widget.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Started anew for each test in setUp and stopped in tearDown; its base URL is also compared
     * against the intents the rows produce.
     */
    private StubServer server;
    /**
     * Kept so tearDown can drive the activity through the rest of its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Has to run before the launch, so the app's first requests already go to this server.
        pointAt(server);
        addDeviceStorage();
        controller = launchAndAcceptConsent(server);
        activity = controller.get();
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // The loop below reads the tab children, so this waits until at least one exists.
        waitFor(() -> tabs.getChildCount() > 0);
        // the server's config names the rows' contents (feedback page, QQ, WeChat)
        waitFor(() -> CrystalBallConfigManager.getGlobalCfg().getWxCorpId() != null);
        // There is no break, so every tab whose name matches is clicked, not just the first.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView name = tabs.getChildAt(i).findViewById(R.id.tab_name);
            if ("我的".contentEquals(name.getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // Gives the tab switch time to settle; the assertion then confirms the Mine rows are in
        // the view tree.
        idle(300);
        assertNotNull(activity.findViewById(R.id.settingItem1));
    }

    @After
    public void tearDown() {
        // the feed widgets leave the module's list with their screen
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Clicks a row, idles, then pops the next intent from the activity shadow's queue. It returns
     * null when the row started no activity, which is how the font-size and minors rows are
     * checked. Intents left in the queue from earlier starts would come out first.
     */
    private Intent click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Throws a NullPointerException on a null intent or an implicit one, so it is used only on
     * rows expected to start an explicit screen.
     */
    private static String componentOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndFeedbackCarriesTheServersLogin() throws Exception {
        // the login the server gives this device, through the app's login model
        final AtomicReference<LoginInfoBean> login = new AtomicReference<>();
        // The AtomicReference carries the bean from the callback to the waitFor below.
        AppDataManager.getLoginModel().requestLoginInfo(true, new Callback2<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean bean) {
                login.set(bean);
            }
        });
        waitFor(() -> login.get() != null);
        // Drops the starts queued so far, so each click returns its own row's intent.
        shadowOf(activity).clearNextStartedActivities();

        // About: the app's name and version, its two links open the app's browser, back closes it
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(R.id.settingItem2)).setup().get();
        // shownTexts gathers the texts under the content view; containsAll ignores order and
        // position, and the list is the failure message.
        List<String> texts = shownTexts(about.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(about.getString(R.string.app_name), "1.1.3")));
        ViewGroup links = about.findViewById(R.id.setting_group);
        // The i-th child of setting_group must link to the i-th page here.
        String[] pages = {"privacy.html", "videoprotocol.html"};
        for (int i = 0; i < pages.length; i++) {
            links.getChildAt(i).performClick();
            // Read from the About activity's shadow, since the link is started there and not from
            // MainActivity.
            Intent link = shadowOf(about).getNextStartedActivity();
            assertTrue(link.getDataString(), link.getDataString().contains(pages[i]));
            // The link is implicit: resolving it through the package manager must land on the
            // app's own BrowserActivity, not the commonlib one imported above, which the feedback
            // row uses.
            assertEquals(com.smart.app.jijia.xin.todayVideo.activity.BrowserActivity.class.getName(),
                    about.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        }
        // the browser loads an address as it is given, its escapes and plus signs too
        Intent query = new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "page/privacy.html?q=a+b%26c"));
        // The query carries a plus sign and an escaped ampersand. An exact match on the loaded URL
        // shows neither was decoded, so "q=a+b%26c" reaches the WebView as given.
        WebView page = Robolectric.buildActivity(com.smart.app.jijia.xin.todayVideo.activity.BrowserActivity.class, query)
                .setup().get().findViewById(com.smart.system.webview.R.id.webview);
        assertEquals(query.getDataString(), shadowOf(page).getLastLoadedUrl());
        // The first child of the action bar is the back control; clicking it must finish About.
        about.<ViewGroup>findViewById(R.id.actionbar_layout).getChildAt(0).performClick();
        assertTrue(about.isFinishing());
        // History and favorites open the feed module's own screens.
        assertEquals(SmartInfoHistoryActivity.class.getName(), componentOf(click(R.id.settingItem7)));
        assertEquals(SmartInfoFavoriteActivity.class.getName(), componentOf(click(R.id.settingItem8)));

        Intent feedback = click(R.id.settingItem3);
        assertEquals(BrowserActivity.class.getName(), componentOf(feedback));
        assertEquals(server.baseUrl() + "page/feedback.html", feedback.getDataString());
        // The post data has the form "nickname=<prefix>_...&uid=<id>": only the nickname prefix
        // and the trailing uid from the server's login are checked, not the middle.
        String post = feedback.getStringExtra("post_data");
        assertTrue(post, post.startsWith("nickname=热心用户_"));
        assertTrue(post, post.endsWith("&uid=" + login.get().getUserId()));

        Intent qq = click(R.id.settingItem5);
        // Only the scheme and path prefix and the encoded tail are fixed; "%3D" is an encoded '=',
        // so the key sits inside a larger encoded parameter.
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        assertTrue(qq.getDataString(), qq.getDataString().endsWith("k%3DYOUR_QQ_KEY"));

        // no store to rate in on this channel: the row is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.settingItem6).getVisibility());

        // font size: the feed module's dialog
        assertEquals(null, click(R.id.settingItem4));
        // The click started no activity, so the latest dialog is the one the font-size row opened.
        Dialog font = ShadowDialog.getLatestDialog();
        assertTrue(font.isShowing());
        assertNotNull(font.findViewById(com.smart.system.infostream.R.id.radioGroup));
        font.dismiss();

        // WeChat service: asked first; without WeChat on the device it says so
        click(R.id.settingItem9);
        Dialog wx = ShadowDialog.getLatestDialog();
        assertTrue(wx.isShowing());
        // Confirming the WeChat prompt closes it; the toast follows because the Robolectric device
        // has no WeChat.
        wx.findViewById(com.smart.system.webview.R.id.positiveTextView).performClick();
        idle(100);
        assertFalse(wx.isShowing());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // the floating balls: a switch, then one row per ball of the config, which opens it
        ViewGroup group = activity.findViewById(R.id.settingGroup);
        // Only visible SettingItem and SettingItemSwitch rows add titles; other children and
        // hidden rows are skipped.
        List<String> titles = new ArrayList<>();
        View weatherRow = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            TextView title = row instanceof SettingItem ? ((SettingItem) row).getTitleTextView()
                    : row instanceof SettingItemSwitch ? ((SettingItemSwitch) row).getTitleTextView() : null;
            if (title != null && row.getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
                if ("天气".contentEquals(title.getText())) {
                    weatherRow = row;
                }
            }
        }
        // Fails with an index error if fewer than two visible titled rows exist.
        assertEquals(titles.toString(), "在首页显示悬浮球", titles.get(titles.size() - 2));
        assertEquals(titles.toString(), "天气", titles.get(titles.size() - 1));
        // A NullPointerException here means no visible row was titled 天气.
        weatherRow.performClick();
        idle(100);
        assertEquals("com.smart.system.weather.activity.HomeWeatherActivity", componentOf(shadowOf(activity).getNextStartedActivity()));

        // minors mode: the prompt over the main screen, whose read-me entry opens ReadMeActivity
        assertEquals(null, click(R.id.settingItem1));
        // The minors prompt is an overlay added under root_layout, not a new activity, which is
        // why the click above returned null.
        ViewGroup root = activity.findViewById(R.id.root_layout);
        View prompt = root.findViewById(R.id.minors_second_text_1);
        assertNotNull(prompt);
        prompt.performClick();
        idle(100);
        assertEquals(ReadMeActivity.class.getName(), componentOf(shadowOf(activity).getNextStartedActivity()));
        // After the tap the prompt is removed from the hierarchy, not just hidden.
        assertEquals(null, root.findViewById(R.id.minors_second_text_1));
    }

    /**
     * Copies the pager adapter's cards into a new list. It assumes the widget holds that pager
     * with a NewsCardPagerAdapter, and throws otherwise.
     */
    private static List<AbsNewsCardView> cardsOf(View widget) {
        List<AbsNewsCardView> cards = new ArrayList<>();
        ViewPager pager = widget.findViewById(com.smart.system.infostream.R.id.smart_info_news_view_pager);
        cards.addAll(((NewsCardPagerAdapter) pager.getAdapter()).getCards());
        return cards;
    }

    @Test
    public void personalRecommendSwitchReachesEveryFeedWidget() throws Exception {
        // the home tab's feed, and a second feed widget made the same way
        View home = activity.findViewById(com.smart.system.infostream.R.id.smart_info_news_view_pager);
        // The home widget is taken as the pager's grandparent, so this depends on the widget's
        // layout depth.
        View homeWidget = (View) home.getParent().getParent();
        // Built the same way as the home feed, with posId "home". It is added to root_layout
        // before create(), and the test destroys it itself at the end.
        ISmartInfoWidget second = SmartInfoStream.getInstance().inflateView(activity, SmartInfoWidgetParams.obtain().setPosId("home"));
        activity.<ViewGroup>findViewById(R.id.root_layout).addView(second.getView());
        second.create();
        // Both widgets load their channels asynchronously; the checks below need cards in each.
        waitFor(() -> !cardsOf(homeWidget).isEmpty() && !cardsOf(second.getView()).isEmpty());
        assertEquals("推荐", cardsOf(second.getView()).get(0).getMultiChannel().getPageTitle());

        CompoundButton toggle = activity.<SettingItemSwitch>findViewById(R.id.settingItemSwitch).getSwitch();
        // Personal recommendation starts on.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        idle(100);

        assertFalse(SmartInfoStream.getPersonalRecommend());
        // The default passed is true, so false here means false was actually stored under that
        // key.
        assertFalse(PreferenceUtils.getBoolean2("personalized_recommendation", true));
        for (View widget : new View[]{homeWidget, second.getView()}) {
            for (AbsNewsCardView card : cardsOf(widget)) {
                assertTrue(card.getMultiChannel().isRefreshBecausePersonalRecommendSwitchChanged());
            }
            // without personal recommendation the recommended channel is called 优选
            assertEquals("优选", cardsOf(widget).get(0).getMultiChannel().getPageTitle());
        }

        // A second click turns recommendation back on, and the second widget's first channel
        // regains its earlier title.
        toggle.performClick();
        idle(100);
        assertTrue(SmartInfoStream.getPersonalRecommend());
        assertEquals("推荐", cardsOf(second.getView()).get(0).getMultiChannel().getPageTitle());
        second.destroy();
    }
}
