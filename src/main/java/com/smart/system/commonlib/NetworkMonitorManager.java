/*
 * Answers three connectivity questions through Android system services: the active connection
 * type, whether mobile data is switched on, and whether Wi-Fi is switched on. Each method catches
 * its own exceptions and falls back to NONE or false, so callers never receive an exception.
 * getNetworkState and isMobileDataEnabled branch on the API level, because the newer APIs they use
 * only exist from Android M and O. No state is kept between calls.
 */
package com.smart.system.commonlib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.List;

public class NetworkMonitorManager
{
    /**
     * Values returned by getNetworkState; NONE also covers errors and unrecognized connection
     * types.
     */
    public enum NetworkState
    {
        /**
         * Wi-Fi
         */
        WIFI,
        /**
         * 数据流量
         */
        CELLULAR,
        /**
         * 没有网络
         */
        NONE,
        /**
         * 虚拟网络
         */
        VPN,
        /**
         * 以太局域网
         */
        ETHERNET,
        /**
         * WiFi局域网
         */
        WIFI_AWARE,
        /**
         * 蓝牙
         */
        BLUETOOTH
    }

    /**
     * 获取网络状态
     */
    public static NetworkState getNetworkState(Context context)
    {
        try
        {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetwork and NetworkCapabilities need API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                Network network = manager.getActiveNetwork();
                if (network == null)
                {
                    return NetworkState.NONE;
                }
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities == null)
                {
                    return NetworkState.NONE;
                }
                // The first matching transport wins, so a network with both Wi-Fi and VPN
                // transports is reported as WIFI.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                {
                    return NetworkState.WIFI;
                }
                else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                {
                    return NetworkState.CELLULAR;
                }
                else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                {
                    return NetworkState.VPN;
                }
                else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
                {
                    return NetworkState.WIFI_AWARE;
                }
                else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                {
                    return NetworkState.ETHERNET;
                }
                else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                {
                    return NetworkState.BLUETOOTH;
                }
            }
            else
            {
                // Below API 23, the deprecated NetworkInfo type is used instead of transports.
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null)
                {
                    // Each legacy type constant maps to the matching state; any other type falls
                    // through to NONE.
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                    {
                        return NetworkState.CELLULAR;
                    }
                    else if (info.getType() == ConnectivityManager.TYPE_WIFI)
                    {
                        return NetworkState.WIFI;
                    }
                    else if (info.getType() == ConnectivityManager.TYPE_VPN)
                    {
                        return NetworkState.VPN;
                    }
                    else if (info.getType() == ConnectivityManager.TYPE_ETHERNET)
                    {
                        return NetworkState.ETHERNET;
                    }
                    else if (info.getType() == ConnectivityManager.TYPE_BLUETOOTH)
                    {
                        return NetworkState.BLUETOOTH;
                    }
                }
            }
        }
        catch (Exception ignored){}
        // Reached on any exception, a missing active network, or an active network whose transport
        // or type is not in the lists above.
        return NetworkState.NONE;
    }

    /**
     * 判断移动数据是否开启
     */
    public static boolean isMobileDataEnabled(Context context)
    {
        try
        {
            boolean enabled = false;
            // createForSubscriptionId and isDataEnabled together require API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                SubscriptionManager subscription = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscription != null)
                {
                    // Without READ_PHONE_STATE the method returns false instead of requesting the
                    // permission.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    {
                        List<SubscriptionInfo> subscriptionList = subscription.getActiveSubscriptionInfoList();
                        if (subscriptionList != null && !subscriptionList.isEmpty())
                        {
                            // Returns true as soon as any active subscription has data on. On a
                            // dual-SIM phone with SIM 1 off and SIM 2 on, the first pass leaves
                            // enabled false and the second sets it true.
                            for (SubscriptionInfo info : subscriptionList)
                            {
                                int subId = info.getSubscriptionId();
                                // A null TelephonyManager throws here, and the outer catch turns
                                // that into false.
                                TelephonyManager telephony = context.getSystemService(TelephonyManager.class)
                                        .createForSubscriptionId(subId);
                                enabled = telephony.isDataEnabled();
                                if (enabled)
                                {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                try
                {
                    // Uses reflection on the runtime class and finds the method only if that exact
                    // class declares it. Any failure prints the trace and leaves enabled false.
                    Class<?> connectivityManagerClass = Class.forName(manager.getClass().getName());
                    Method method = connectivityManagerClass.getDeclaredMethod("getMobileDataEnabled");
                    method.setAccessible(true); // 私有方法的话，需要设置此项
                    enabled = (Boolean) method.invoke(manager);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return enabled;
        }
        catch (Exception ignored)
        {

        }
        return false;
    }

    /**
     * 判断Wifi是否已开启
     */
    public static boolean isWifiEnabled(Context context)
    {
        try
        {
            // This reports whether the Wi-Fi radio is on, not whether a Wi-Fi network is
            // connected.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null)
            {
                return wifiManager.isWifiEnabled();
            }
        }
        catch (Exception ignored){}
        return false;
    }
}
