// Stand-in for the vendor device SDK (not served): a face picture handed to deriverInfoRegist.
package com.symetia.netdevice;

public class SnapFileInfo {
    public String filePath;
}
