/*
 * Parses a fixed three-slot config into AdConfigParser's static state before each test, then
 * checks the per-slot source lists, the flags and the conf fields. setUp clears the static map and
 * presets both timeouts first, because parser state outlives each test. This lets assertions tell
 * values the conf replaced from values it kept. The last two tests parse a second config over the
 * first to show what a later parse keeps and what it drops.
 */
package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.system.advertisement.config.AdConfigData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules by which the ad config (lockimage/spotlist.do) becomes per-slot source lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigParserTest {

    /**
     * slot1 lists priorities 3, 1, 2, and only its first source sets "mod" and "rn"; slot2 has no
     * sourceArr; slot3 has one source and "pr" 1. In conf, "sdkspot" is 0 and "sensWords" includes
     * an empty word.
     */
    private static final String CONFIG = "{\"data\":["
            + "{\"i\":\"slot1\",\"n\":\"feed\",\"t\":2,\"rn\":0,\"bratio\":\"600:90\",\"style\":\"1,3\",\"sourceArr\":["
            + "{\"i\":\"TT\",\"t\":3,\"si\":\"887000003\",\"ai\":\"app\",\"priority\":3,\"mod\":7,\"rn\":1},"
            + "{\"i\":\"YLH\",\"t\":3,\"si\":\"100\",\"ai\":\"app\",\"priority\":1},"
            + "{\"i\":\"TT\",\"t\":3,\"si\":\"887000002\",\"ai\":\"app\",\"priority\":2}]},"
            + "{\"i\":\"slot2\",\"n\":\"no sources\",\"t\":1},"
            + "{\"i\":\"slot3\",\"t\":1,\"pr\":1,\"sourceArr\":[{\"i\":\"TT\",\"si\":\"887000009\"}]}],"
            + "\"conf\":{\"ri\":60000,\"li\":30000,\"lm\":2,\"spot\":3000,\"sdkspot\":0,\"sensWords\":[\"bad\",\"\"]}}";

    @Before
    public void setUp() throws Exception {
        // The map is static and would otherwise carry slots from an earlier test; the presets 4000
        // and 7000 show which timeouts the conf replaces.
        AdConfigParser.adConfigsByType.clear();
        AdConfigParser.spotTimeout = 4000;
        AdConfigParser.sdkSpotTimeout = 7000;
        AdConfigParser.parseConfig(CONFIG);
    }

    @Test
    public void sourcesAreSortedByPriorityAndCarryTheSlotFields() {
        List<AdConfigData> sources = AdConfigParser.getAdConfigsByType().get("slot1");
        assertEquals(3, sources.size());
        // Sorted ascending by priority: "100" (1), then 887000002 (2), then 887000003 (3).
        assertEquals("100", sources.get(0).partnerPosId);
        assertEquals("887000002", sources.get(1).partnerPosId);
        assertEquals("887000003", sources.get(2).partnerPosId);
        for (AdConfigData source : sources) {
            assertEquals("slot1", source.getAdId());
            assertEquals(2, source.getAdType());
            // "600:90" gives 90 / 600 = 0.15.
            assertEquals(0.15f, source.getBanner_ratio(), 0.0001f);
            // "style" names get weight 100 each
            assertEquals(2, source.getAdStyle().size());
            // "1,3" splits into styles "1" and "3"; index 1 is "3".
            assertEquals("3", source.getAdStyle().get(1).getStyle());
            assertEquals(100, source.getAdStyle().get(1).getWeight());
        }
        // mod 7 is 0.07, the default 30 is 0.3
        assertEquals(0.07, sources.get(2).getmAdMod(), 1e-9);
        assertEquals(0.3, sources.get(1).getmAdMod(), 1e-9);
    }

    @Test
    public void flagsFollowTheirRules() {
        List<AdConfigData> sources = AdConfigParser.getAdConfigsByType().get("slot1");
        // "rn" on the source alone turns immediate return on
        assertTrue(sources.get(2).isImmediateReturn());
        // Index 1 (887000002) has no "rn" of its own, and slot1's "rn" is 0.
        assertFalse(sources.get(1).isImmediateReturn());
        // the slot's "pr" is inverted: missing means cache first, non-zero turns it off
        assertTrue(sources.get(0).isCacheFirst());
        // slot3's "pr" is 1, which turns cache first off.
        assertFalse(AdConfigParser.getAdConfigsByType().get("slot3").get(0).isCacheFirst());
        // a slot without "sourceArr" is dropped
        assertNull(AdConfigParser.getAdConfigsByType().get("slot2"));
        assertEquals(1, AdConfigParser.getAdConfigsByType().get("slot3").size());
    }

    @Test
    public void confSetsIntervalsAndKeepsTimeoutsItDoesNotGive() {
        assertEquals(60000, AdConfigParser.requestInterval);
        assertEquals(30000, AdConfigParser.loadInterval);
        assertEquals(2, AdConfigParser.loadMode);
        // "spot" 3000 replaces the preset 4000.
        assertEquals(3000, AdConfigParser.spotTimeout);
        // "sdkspot" 0 keeps the previous value
        assertEquals(7000, AdConfigParser.sdkSpotTimeout);
        // The empty word is dropped, leaving "bad" alone.
        assertEquals(1, AdConfigParser.getSensitiveWords().size());
        assertEquals("bad", AdConfigParser.getSensitiveWords().get(0));
    }

    @Test
    public void aConfigWithoutSlotsKeepsTheOldSlotsButDropsTheIntervals() throws Exception {
        // A config with an empty data array and no conf leaves the slot map as it was, while
        // requestInterval and loadMode fall to 0.
        AdConfigParser.parseConfig("{\"data\":[]}");
        assertEquals(3, AdConfigParser.getAdConfigsByType().get("slot1").size());
        assertEquals(0, AdConfigParser.requestInterval);
        assertEquals(0, AdConfigParser.loadMode);
    }

    @Test(expected = Exception.class)
    public void malformedJsonThrowsAndChangesNothing() throws Exception {
        try {
            // The finally block asserts before the exception reaches JUnit, proving the earlier
            // parse's slots and interval survived.
            AdConfigParser.parseConfig("{\"data\":[");
        } finally {
            assertEquals(3, AdConfigParser.getAdConfigsByType().get("slot1").size());
            assertEquals(60000, AdConfigParser.requestInterval);
        }
    }
}
