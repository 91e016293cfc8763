package com.ixvonix.lib;

/**
 * The network a device is on: getNetworkType is a ConnectivityManager TYPE_* value and
 * getMobileSubtype a TelephonyManager NETWORK_TYPE_* value.
 */
public interface NetworkConnectionInfo {
    int getNetworkType();

    int getMobileSubtype();
}
