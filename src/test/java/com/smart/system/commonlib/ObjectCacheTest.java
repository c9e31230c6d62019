/*
 * Checks ObjectCache's handoff. get with false returns the value and keeps it. get with true
 * returns it and removes it, so a second removing get returns null, as does a get with a null key.
 */
package com.smart.system.commonlib;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ObjectCacheTest {

    @Test
    public void getWithRemoveHandsTheObjectOverOnce() {
        Object value = new Object();
        ObjectCache.getInstance().put("handoff", value);
        assertSame(value, ObjectCache.getInstance().get("handoff", false));
        assertSame(value, ObjectCache.getInstance().get("handoff", true));
        assertNull(ObjectCache.getInstance().get("handoff", true));
        assertNull(ObjectCache.getInstance().get(null, false));
    }
}
