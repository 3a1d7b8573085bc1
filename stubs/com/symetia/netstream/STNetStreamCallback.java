// Stand-in for the vendor device SDK (not served): messages of a live stream; data is UTF-8 JSON.
package com.symetia.netstream;

import com.symetia.netdevice.devtype.STNetDevMsgType;

public interface STNetStreamCallback {
    void netstreamCallback(STNetDevMsgType msgType, byte[] data, int reserve1, int reserve2);
}
