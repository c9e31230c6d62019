/*
 * Tests what happens when a push notification is tapped. One path opens the vendor click activity
 * with a message JSON and checks the activity it starts. The other dispatches a message through
 * the push SDK, taps the notification that appears, and checks the detail-page deep link. The
 * message's "after_open" selects the action: "go_url" opens the URL, an unknown value opens
 * nothing, and "go_custom" with a news custom payload opens the app's detail page.
 */
package com.smart.system.commonlib.push;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.taobao.agoo.BaseNotifyClickActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Before
    public void setUp() {
        // a received message reports its stats through NavApi, which keeps the first base URL
        pointAt(StubServer.shared());
    }

    /**
     * Builds a push message JSON; for example, message("go_url", u, null) has msg_id "msg-go_url",
     * a body with after_open, title, text and url, and extra {"from": "push"}.
     */
    private static String message(String afterOpen, String url, String custom) throws Exception {
        JSONObject body = new JSONObject().put("after_open", afterOpen).put("title", "标题").put("text", "内容");
        if (url != null) body.put("url", url);
        if (custom != null) body.put("custom", custom);
        return new JSONObject().put("msg_id", "msg-" + afterOpen).put("display_type", "notification")
                .put("body", body).put("extra", new JSONObject().put("from", "push")).toString();
    }

    /**
     * Starts the click activity with the message under the SDK's body extra, brings it through
     * `setup()`, then runs posted tasks so its handling finishes.
     */
    private static ActivityController<PushMfrMessageActivity> clickVendorNotification(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushMfrMessageActivity.class)
                .putExtra(BaseNotifyClickActivity.EXTRA_BODY, json);
        ActivityController<PushMfrMessageActivity> controller = Robolectric.buildActivity(PushMfrMessageActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void goUrlOpensTheUrlAndAnUnknownAfterOpenOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<PushMfrMessageActivity> controller =
                clickVendorNotification(message("go_url", "https://news.example/a.html", null));
        // Taking the next started intent also removes it, so the null check for the second click
        // only sees what that click started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://news.example/a.html"), started.getData());
        // Entries from the message's "extra" object are copied into the started intent's extras.
        assertEquals("push", started.getStringExtra("from"));
        // The click activity finishes after handling, whatever the outcome.
        assertTrue(controller.get().isFinishing());

        controller = clickVendorNotification(message("go_somewhere_new", "https://news.example/b.html", null));
        // An unknown after_open starts no activity, yet the activity below still finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void detailLinkInAReceivedMessageOpensTheDetailPageOnClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a Xiaomi device (RomUtils may keep the answer of an earlier test for the run)
        ShadowBuild.setManufacturer("Xiaomi");
        // The pos id and package set here reappear in the deep link and in the target package
        // asserted at the end.
        PushHelper.getInstance().init(app, PushConfig.create().setPosId("push_pos").setPackageName(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        String custom = new JSONObject().put("type", CustomAction.CUSTOM_TYPE_PUSH_NEWS_V1)
                .put("url", "https://news.example/c.html?id=7").toString();
        // A "go_custom" message whose custom field is a JSON string holding the news type and the
        // article URL.
        PushAgent.getInstance(app).dispatchMessage(new UMessage(new JSONObject(message("go_custom", null, custom))));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The dispatched message must produce exactly one shown notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // Sending the content intent stands in for the user's tap.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The article URL is URL-encoded into the deep link's url parameter, next to
        // pos_id=push_pos.
        assertEquals(Uri.parse("smartapp://smartinfo/detail?pos_id=push_pos&url="
                + Uri.encode("https://news.example/c.html?id=7")), started.getData());
        assertEquals(app.getPackageName(), started.getPackage());
    }
}
