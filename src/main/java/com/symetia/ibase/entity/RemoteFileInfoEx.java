/*
 * Adds a file name and a remote file size to what RemoteFileInfo already holds, with plain
 * accessors and a log string.
 */
package com.symetia.ibase.entity;

/**
 * 该类用作iBase远程文件列表
 */
public class RemoteFileInfoEx extends RemoteFileInfo {

    /**
     * 文件名
     */
    private String name;

    /**
     * 远程文件大小
     */
    private long nFileSize = 0;


    /**
     * 获取name
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取nFileSize
     */
    public long getnFileSize() {
        // The size starts at 0, so an entry whose size was never set reads as zero bytes.
        return nFileSize;
    }

    /**
     * 设置nFileSize
     */
    public void setnFileSize(long nFileSize) {
        this.nFileSize = nFileSize;
    }

    @Override
    public String toString() {
        // Prints only the two fields declared here; nothing inherited from RemoteFileInfo appears
        // in the output.
        return "RemoteFileInfoEx{" +
                "name='" + name + '\'' +
                ", nFileSize=" + nFileSize +
                '}';
    }
}
