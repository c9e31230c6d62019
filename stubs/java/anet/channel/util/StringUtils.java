package anet.channel.util;

/** Stand-in for the network SDK's string helper: blank checks. */
public class StringUtils {

    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
