package com.smart.system.infostream.common.data;

/**
 * Server hosts of the info-stream module. SmartInfoStream.init sets them from the string
 * resources smart_info_host_domain(_test), keeping a DOMAIN_URL set before it; tests point
 * DOMAIN_URL at the replacement server.
 */
public class AppConstants {
    public static String DOMAIN_URL;
    public static String TEST_DOMAIN_URL;
}
