/*
 * Reads the app's own version code and display label from the PackageManager for the app's package
 * name.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version and name, as the ad layer sends and shows them.
 */
public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields null, which getVersionCode turns into 0.
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        // Falls back to the package name when there is no ApplicationInfo or no label.
        return label == null ? context.getPackageName() : label.toString();
    }
}
