// Stand-in for the vendor device SDK (not served): what requestSetDefault restores.
package com.symetia.common;

public enum STRestoreType {DEVICE, IPC}
