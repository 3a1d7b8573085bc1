/*
 * Reports the phone's Wi-Fi state and gateway through one static WifiManager shared by every
 * caller. The manager comes from setmWifiManager, which replaces any earlier one, or is looked up
 * from the application context the first time it is still null. All later calls reuse that same
 * instance.
 */
package com.symetia.ft.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.symetia.ft.FTVersionApp;

/**
 * Wi-Fi state of the phone. The device is reached at the gateway of the Wi-Fi it serves.
 */
public class WifiUtil {

    private static WifiManager mWifiManager;

    public static void setmWifiManager(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    /**
     * Uses the manager set by setmWifiManager, else takes the application's own.
     */
    private static WifiManager getWifiManager() {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) FTVersionApp.Factory.getInstance().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
        }
        return mWifiManager;
    }

    /**
     * True when Wi-Fi is on and joined to a network.
     */
    public static boolean isConnect() {
        WifiManager manager = getWifiManager();
        WifiInfo info = manager.getConnectionInfo();
        // A network id of -1 means the phone is not associated with any network, so Wi-Fi that is
        // on but has not joined a network gives false.
        return manager.isWifiEnabled() && info != null && info.getNetworkId() != -1;
    }

    /**
     * The Wi-Fi gateway as a dotted address, e.g. 192.168.1.1.
     */
    public static String getGateway() {
        int gateway = getWifiManager().getDhcpInfo().gateway;
        return NetworkUtils.intToInetAddress(gateway).getHostAddress();
    }

    /**
     * The current connection; its SSID comes wrapped in double quotes.
     */
    public static WifiInfo getConntectionInfo() {
        return getWifiManager().getConnectionInfo();
    }
}
