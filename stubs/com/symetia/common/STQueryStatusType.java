// Stand-in for the vendor device SDK (not served): status kind for GetDevGenralStatusInfo (no constant is used by the app).
package com.symetia.common;

public enum STQueryStatusType {
}
