/*
 * Checks two URI helpers in CommonUtils2. parseIntentUri turns a plain deep link or an intent: URI
 * into an Intent, and returns null for a malformed one. startActivityByUriWithPackage starts an
 * activity pinned to a package with the caller's flags. Started activities are read back from the
 * application shadow rather than actually launched.
 */
package com.smart.system.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtils2Test {

    @Test
    public void parsesDeepLinksAndIntentUris() {
        // The query holds a%2Fb, and getQueryParameter returns it decoded as a/b.
        Intent plain = CommonUtils2.parseIntentUri("smartapp://smartinfo/detail?pos_id=7&url=a%2Fb");
        assertNotNull(plain);
        assertEquals(Intent.ACTION_VIEW, plain.getAction());
        assertEquals("smartinfo", plain.getData().getHost());
        assertEquals("a/b", plain.getData().getQueryParameter("url"));

        // In the intent: form the fragment carries the scheme, the package and the extras;
        // S.from=ball becomes a string extra named from.
        Intent intentUri = CommonUtils2.parseIntentUri(
                "intent://weather/home#Intent;scheme=smartapp;package=com.example.weather;S.from=ball;end");
        assertNotNull(intentUri);
        assertEquals("smartapp", intentUri.getScheme());
        assertEquals("com.example.weather", intentUri.getPackage());
        assertEquals("ball", intentUri.getStringExtra("from"));

        // A fragment with an unfinished extra and no end yields null.
        assertNull(CommonUtils2.parseIntentUri("intent:#Intent;S.broken"));
    }

    @Test
    public void startsDeepLinkPinnedToPackageWithFlags() {
        Application app = RuntimeEnvironment.getApplication();

        // An empty URI returns false and starts nothing, which the null next-started activity
        // confirms.
        assertFalse(CommonUtils2.startActivityByUriWithPackage(app, "", "com.example", null, null));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(CommonUtils2.startActivityByUriWithPackage(app, "smartapp://smartinfo/detail?id=1", "com.example.reader",
                new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP}, null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.reader", started.getPackage());
        assertEquals("1", started.getData().getQueryParameter("id"));
        // Outside an activity NEW_TASK is added to the caller's flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
