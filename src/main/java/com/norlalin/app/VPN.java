/*
 * Reports whether a VPN-style interface is active by scanning all network interfaces, skipping any
 * that are down or have no addresses, and returning true on the first one named tun0 or ppp0; a
 * null list or any Throwable, which is printed, gives false.
 */
package com.norlalin.app;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class VPN {
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    // an active tunnel or point-to-point interface means a VPN is in use
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
