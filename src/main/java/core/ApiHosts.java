package core;

/**
 * Base URLs of the ad server. BaseUrlProvider.setBaseUrl overrides both (tests point it at the
 * replacement server).
 */
public class ApiHosts {

    public static final String RELEASE_URL = "http://127.0.0.1/";
    public static final String DEBUG_URL = "http://127.0.0.1/";
}
