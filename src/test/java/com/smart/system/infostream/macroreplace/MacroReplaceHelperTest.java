/*
 * Checks how MacroReplaceHelper fills placeholders such as __EVENT_TIME__ in monitor URLs and
 * headers from a MacroReplaceBean built with obtain and chained setters. One test passes a single
 * URL with a header map and reads both back from the returned HttpRequestParams. The other passes
 * a list of URLs and expects one HttpRequestParams per entry, in order. It also checks which
 * exposure URLs NewsMonitorAnalysisBean keeps.
 */
package com.smart.system.infostream.macroreplace;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MacroReplaceHelperTest {

    @Test
    public void urlValuesAreEncodedHeaderValuesAreNot() {
        MacroReplaceBean bean = MacroReplaceBean.obtain(1700000000123L)
                .setReferPage("list page")
                .setVideoPlayDuration(5000);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Page", "__REFER_PAGE__");
        // A macro value inside the URL comes back form-encoded, so the space in "list page"
        // becomes "+". The same macro in a header keeps its raw text, and __UNKNOWN__ is left
        // exactly as written.
        HttpRequestParams params = MacroReplaceHelper.replaceMacros(bean,
                "http://127.0.0.1/m?t=__EVENT_TIME__&p=__REFER_PAGE__&d=__VIDEO_PLAY_DURATION__&u=__UNKNOWN__", headers);

        // The expected duration comes from the bean's own string form rather than a literal, so
        // this check does not depend on its unit or format.
        assertEquals("http://127.0.0.1/m?t=1700000000123&p=list+page&d=" + bean.getVideoPlayDurationString() + "&u=__UNKNOWN__",
                params.getUrl());
        assertEquals("list page", params.getHeaders().get("X-Page"));
    }

    @Test
    public void eachUrlGetsItsOwnRequestAndUnsetValuesBecomeEmpty() {
        MacroReplaceBean bean = MacroReplaceBean.obtain(1000L).setVideoEndReason(null);
        List<HttpRequestParams> list = MacroReplaceHelper.replaceMacros(bean,
                Arrays.asList("http://a/?r=__VIDEO_END_REASON__", "http://b/?s=__EVENT_TIME_SECOND__"), null);
        assertEquals(2, list.size());
        assertEquals("http://a/?r=", list.get(0).getUrl());
        assertEquals("http://b/?s=" + bean.getEventTimeSecondString(), list.get(1).getUrl());
        // A null URL list gives an empty list rather than null; the cast selects the List overload
        // over the String one.
        assertEquals(0, MacroReplaceHelper.replaceMacros(bean, (List<String>) null, null).size());

        // Of the three exposure URLs, the empty string and the null are dropped, leaving one entry
        // whose status starts as STATUS_NONE.
        NewsMonitorAnalysisBean analysis = new NewsMonitorAnalysisBean(Arrays.asList("http://x/", "", null), Collections.<String>emptyList());
        assertEquals(1, analysis.getExposureMonitorList().size());
        assertEquals(MonitorUrl.STATUS_NONE, analysis.getExposureMonitorList().get(0).getStatus());
    }
}
