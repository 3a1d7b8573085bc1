// Stand-in for the vendor device SDK (not served): one channel's signal switch for setGeneralDevCtrl.
package com.symetia.netdevice;

public class ChnSigInfo {
    public int channel;
    public int state;
}
