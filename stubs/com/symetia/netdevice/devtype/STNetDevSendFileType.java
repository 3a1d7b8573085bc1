// Stand-in for the vendor device SDK (not served): holder of the send-file kinds and locations.
package com.symetia.netdevice.devtype;

public class STNetDevSendFileType {
    public enum SendFileType {MAINTAIN}

    public enum SendFileLocationType {
    }
}
