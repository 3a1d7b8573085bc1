// Stand-in for the vendor device SDK (not served): a recorder found on the local network.
package com.symetia.discovery;

public class Device {
    public String ip;
    public int port;
    public String serial;
    public String name;
}
