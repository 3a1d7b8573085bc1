/*
 * Enum giving each export file format an integer code, 0 to 2, returned by getType.
 */
package com.symetia.ibase.entity;

/**
 * 回放视频导出与下载文件类型
 */

public enum ExportDataType {
    VIDEO_AVI(0),
    VIDEO_POOL(1),
    VIDEO_MP4(2);

    private int mType;

    /**
     * Each constant stores the code passed here, which getType returns unchanged.
     */
    private ExportDataType(int type){
        mType = type;
    }

    public int getType(){
        return mType;
    }
}
