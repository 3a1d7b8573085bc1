package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/***
 * wifi 信息信息
 * 
 * @param ID
 *            Wifi热点名称
 * @param MS
 *            wifi 模块安装状态 0：未安装；1：已安装
 * @param SL
 *            wifi信号强度 -80 ~ -50 这个值能在 wifi 热点列表中得到
 * MAC
 *          WiFi热点Mac地址
 */
public class WifiStateEntity {
    /** wifi热点名称**/
    @SerializedName("ID")
    private String id;
    /** wifi 模块安装状态 **/
    @SerializedName("MS")
    private int ms = 0;
    /**wifi信号强度**/
    @SerializedName("SL")
    private int sl = -1;

    private String IP;

    private String MAC;


    public String getMAC() {
        return MAC;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String ip) {
        this.IP = ip;
    }

    /**
     * If the JSON omits these keys, the defaults are 0 for the install state and -1 for the signal
     * level.
     */
    public String getId() {
        return id;
    }

    public int getMs() {
        return ms;
    }

    public int getSl() {
        return sl;
    }

    @Override
    public String toString() {
        return "WifiEntity [id=" + id + ", ms=" + ms + ", sl=" + sl + "]";
    }
}
