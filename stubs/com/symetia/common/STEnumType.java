// Stand-in for the vendor device SDK (not served): holder of the SDK's nested enums.
package com.symetia.common;

public class STEnumType {
    public enum STStreamType {MAIN, SUB}

    /** "NOMAL" is the SDK's spelling. */
    public enum STRotateType {NOMAL, ROTATE90, ROTATE270}

    public enum STNetDevParamType {MDVR_SVIP, MDVR_GSP_TM, MDVR_PCA, MDVR_REDEV}

    public enum STFileDataType {VIDEO, BLACKBOX}
}
