// Stand-in for the vendor device SDK (not served): rotation of one playback surface.
package com.symetia.netplayback;

import com.symetia.common.STEnumType;

public class STPlayBackRotateType {
    public final STEnumType.STRotateType rotateType;
    public final boolean isTextureView;

    public STPlayBackRotateType(STEnumType.STRotateType rotateType, boolean isTextureView) {
        this.rotateType = rotateType;
        this.isTextureView = isTextureView;
    }
}
