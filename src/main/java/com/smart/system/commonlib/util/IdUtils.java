package com.smart.system.commonlib.util;

import java.util.concurrent.atomic.AtomicInteger;

public class IdUtils {

    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * A request id unique within the process: the MD5 of the source (e.g. a page URL) with a
     * running number, e.g. "3f2a...c1_7".
     */
    public static String createReqId(String source) {
        return DigestUtils.hexDigest(String.valueOf(source)) + "_" + SEQ.incrementAndGet();
    }
}
