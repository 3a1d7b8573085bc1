package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 存储描述 信息
 * 
 * @param SE
 *            err码: 0正常 1未格式化 2掉电中断 3程序崩溃 4掉电中断和程序崩溃 5磁阵掉盘 6磁阵消失
 *            7磁盘消失 8内核接口保留，用户禁止使用 9数据循环覆盖 10上锁文件占满存储盘空间 11容量过小 12升级写保护
 * @param T
 *            总容量
 * 
 */
public class StorageDescriptionEntity {
    /** err码 **/
    @SerializedName("SE")
    private int se;

    /** 总容量 **/
    @SerializedName("T")
    private long t;

    public int getSe() {
        return se;
    }

    /**
     * Total capacity from "T". It is a long so large disk sizes do not overflow an int.
     */
    public long getT() {
        return t;
    }

    @Override
    public String toString() {
        return "STEntity [se=" + se + ", t=" + t + "]";
    }

}
