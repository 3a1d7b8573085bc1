// Stand-in for the vendor device SDK (not served): what a login sends. Java callers use the setters,
// Kotlin callers the public fields.
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

public class STNetDeviceInfo {
    public String deviceIP;
    public int deviceMediaPort;
    public String username;
    public String password;
    public STLinkType linkType;
    /** The SDK sends md5(password) instead of the password. */
    public boolean useMd5Normal;
    public int loginObject;
    public boolean bProxy;
    public String proxyServerIP;
    public int proxyServerPort;
    public String s17AccessSession;

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public void setDeviceMediaPort(int deviceMediaPort) {
        this.deviceMediaPort = deviceMediaPort;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLinkType(STLinkType linkType) {
        this.linkType = linkType;
    }
}
