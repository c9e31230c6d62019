/*
 * Tests parsing helpers that return a fallback value instead of throwing: content ids split from a
 * comma list, list lookup by index, integer and JSON-array parsing, and URL decoding.
 */
package com.smart.system.infostream.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.Gson;
import com.smart.system.infostream.entity.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Test
    public void entryWidgetContentIdsDropUnparsableAndZeroIds() {
        // "12,x,0,7": 12 is kept, "x" cannot be parsed, 0 is skipped and 7 is kept, which gives
        // [12, 7].
        ChannelBean.EntryWidgetConfigBean bean = new Gson().fromJson("{\"ctnId\":\"12,x,0,7\"}",
                ChannelBean.EntryWidgetConfigBean.class);
        assertEquals(Arrays.asList(12L, 7L), bean.getContentPosIds());

        ChannelBean.EntryWidgetConfigBean empty = new Gson().fromJson("{}", ChannelBean.EntryWidgetConfigBean.class);
        // A bean with no ctnId yields an empty list, not null.
        assertEquals(Collections.emptyList(), empty.getContentPosIds());
    }

    @Test
    public void listIndexAndParsingFallBackInsteadOfThrowing() {
        // An index equal to the size is past the end and gives null, as do a negative index and a
        // null list.
        assertNull(CommonUtils.getListIndex(Arrays.asList("a", "b"), 2));
        assertNull(CommonUtils.getListIndex(Arrays.asList("a", "b"), -1));
        assertNull(CommonUtils.getListIndex(null, 0));
        // " x " is not a number, so the default 5 comes back.
        assertEquals(5, CommonUtils.parseInt(" x ", 5));
        assertEquals(Arrays.asList(3, 8), CommonUtils.parseJSONArray("[3,8]"));
        // Truncated JSON gives null instead of an exception.
        assertNull(CommonUtils.parseJSONArray("[3,"));
        // %20 decodes to a space and %26 to "&".
        assertEquals("a b&c", CommonUtils.decodeUrl("a%20b%26c"));
    }
}
