// Stand-in for the vendor device SDK (not served): disk layout version of a black-box download
// (no constant is used by the app).
package com.symetia.netdownloadfile;

public enum STHardDiskVersionType {
}
