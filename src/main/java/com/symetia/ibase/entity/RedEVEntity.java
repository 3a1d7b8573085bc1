/*
 * Holds one settings entry read from and written to JSON under upper-case keys, with a getter and
 * setter for every field and a shallow clone. String fields start empty and lock starts at 0xff,
 * so absent keys keep those values when Gson builds the object through its no-arg constructor,
 * while the other integers default to 0.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class RedEVEntity implements Cloneable {
    @SerializedName("EN")
    private int en;
    /**
     * Starts at 0xff (255) rather than 0; this is the only integer field with a non-zero default.
     */
    @SerializedName("LOCK")
    private int lock = 0xff;
    @SerializedName("CHL")
    private int chl;
    @SerializedName("RECHL")
    private int rechl;
    @SerializedName("ONLINE")
    private int online;
    @SerializedName("RETYPE")
    private int retype;
    @SerializedName("PROTYPE")
    private int protype;
    @SerializedName("IPTYPE")
    private int iptype;
    @SerializedName("CONTYPE")
    private int contype;
    @SerializedName("REPORT")
    private int report;
    /**
     * With these defaults a missing key leaves the strings non-null, though an explicit JSON null
     * still sets the field to null.
     */
    @SerializedName("REIP")
    private String reip = "";
    @SerializedName("ID")
    private String id = "";
    @SerializedName("RENAME")
    private String rename = "";
    @SerializedName("USER")
    private String user = "";
    @SerializedName("PWD")
    private String pwd = "";
    /**
     * Stored in uri but read and written under the key URL.
     */
    @SerializedName("URL")
    private String uri = "";
    @SerializedName("CMDPORT")
    private int cmdport;
    @SerializedName("SW")
    private int sw;

    public int getEn() {
        return en;
    }

    public void setEn(int en) {
        this.en = en;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getChl() {
        return chl;
    }

    public void setChl(int chl) {
        this.chl = chl;
    }

    public int getRechl() {
        return rechl;
    }

    public void setRechl(int rechl) {
        this.rechl = rechl;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getRetype() {
        return retype;
    }

    public void setRetype(int retype) {
        this.retype = retype;
    }

    public int getProtype() {
        return protype;
    }

    public void setProtype(int protype) {
        this.protype = protype;
    }

    public int getIptype() {
        return iptype;
    }

    public void setIptype(int iptype) {
        this.iptype = iptype;
    }

    public int getContype() {
        return contype;
    }

    public void setContype(int contype) {
        this.contype = contype;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRename() {
        return rename;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getCmdport() {
        return cmdport;
    }

    public void setCmdport(int cmdport) {
        this.cmdport = cmdport;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public String getReip() {
        return reip;
    }

    public void setReip(String reip) {
        this.reip = reip;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Object.clone copies each field's value; every field is an int or a String, and the setters
     * replace values rather than modify them, so changing the copy through its setters leaves the
     * original as it was. The class implements Cloneable, so the declared exception is not thrown
     * here.
     */
    @Override
    public RedEVEntity clone() throws CloneNotSupportedException {
        return (RedEVEntity) super.clone();
    }

    /**
     * Lists every field in declaration order.
     */
    @Override
    public String toString() {
        return "RedEVEntity [en=" + en + ", lock=" + lock + ", chl=" + chl + ", rechl=" + rechl + ", online=" + online
                + ", retype=" + retype + ", protype=" + protype + ", iptype=" + iptype + ", contype=" + contype
                + ", report=" + report + ", reip=" + reip + ", id=" + id + ", rename=" + rename + ", user=" + user
                + ", pwd=" + pwd + ", uri=" + uri + ", cmdport=" + cmdport + ", sw=" + sw + "]";
    }
}
