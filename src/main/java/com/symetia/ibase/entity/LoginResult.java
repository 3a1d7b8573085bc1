/*
 * Carries the device's login reply, mapped from upper-case JSON keys, and derives flags from it.
 * Permission checks come from level, UTC and platform-version booleans from 1/0 integers, a
 * channel bit mask from channel, and a device-family test from the main and sub type codes against
 * private constants. Only loginTse and fileSystemVersion have setters, so every other value comes
 * only from deserialization.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    /**
     * Type codes compared in isChangYun; some share a value (PTD_D5_35 and SYSTEM_TYPE_D5_SD are
     * both 20), and PTD_D5_35 is matched against subType in one branch and against mainType in
     * another.
     */
    private static final int SYSTEM_TYPE_D5_35_STANDARD = 32;
    private static final int SYSTEM_TYPE_D5M35_SD = 22;
    private static final int SYSTEM_TYPE_D5M35_HDD = 23;
    private static final int SYSTEM_TYPE_D5_35_SV_HDD = 33;
    private static final int SYSTEM_TYPE_D5_35_SV_SD = 47;
    private static final int PTD_D5_35 = 20;
    private static final int SYSTEM_TYPE_D5_50 = 50;
    private static final int SYSTEM_TYPE_D5_SD = 20;
    private static final int SYSTEM_TYPE_D5M_50_HDD = 46;
    private static final int SYSTEM_TYPE_D5M_50_SD = 52;
    private static final int SYSTEM_TYPE_D5P_50 = 53;
    private static final int PTD_D5M = 16;
    private static final int PTD_D5 = 14;

    private static final int SYSTEM_TYPE_D5_AHD = 21;

    @SerializedName("DSNO")
    private String dsNo;
    @SerializedName("SSID")
    private String ssId;
    @SerializedName("LEVEL")
    private int level;
    @SerializedName("FSV")
    private int fileSystemVersion;
    @SerializedName("PV")
    private int playformVersion;
    @SerializedName("DEVNAME")
    private String devName;
    @SerializedName("CARNAME")
    private String carName;
    @SerializedName("CHANNEL")
    private int channel;
    @SerializedName("TSE")
    private int loginTse;

    @SerializedName("CNAME")
    private String clientName;
    @SerializedName("ACHN")
    private int audioChannel;

    @SerializedName("MTYPE")
    private int mainType;
    @SerializedName("STYPE")
    private int subType;
    @SerializedName("ISUTC")
    private int isUtc;


    /**
     * True only when PV is exactly 1; 0, 2 or a missing key all give false.
     */
    public boolean isNewPlayformVersion() {
        return playformVersion == 1;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public String getCarName() {
        return carName;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Sets the lowest channel bits by adding 1<<i for each i below channel; for channel 3 that is
     * 1+2+4 = 7, and for channel 0 or less the loop never runs and 0 is returned.
     */
    public long getAllChannelBits() {
        long all = 0;
        for (int i = 0; i < channel; i++) {
            all += 1 << i;
        }
        return all;
    }

    public String getClientName() {
        return clientName;
    }

    public String getDevName() {
        return devName;
    }

    public String getDsNo() {
        return dsNo;
    }

    public boolean getIsUtc() {
        return 1 == isUtc;
    }

    public int getLevel() {
        return level;
    }

    public int getMainType() {
        return mainType;
    }

    public int getSubType() {
        return subType;
    }

    public int getLoginTse() {
        return loginTse;
    }

    public void setLoginTse(int loginTse) {
        this.loginTse = loginTse;
    }

    public String getSsId() {
        return ssId;
    }

    /**
     * Exact, case-sensitive match; a null clientName gives false because the literal is the
     * receiver.
     */
    public boolean isIs2043() {
        return "CUSTOMER_02.2043".equals(clientName);
    }

    public int getFileSystemVersion() {
        return fileSystemVersion;
    }

    public void setFileSystemVersion(int fileSystemVersion) {
        this.fileSystemVersion = fileSystemVersion;
    }

    /**
     * Levels 1, 2, 4 and 5 count as admin; level 5 is admin, yet canImportConfigFile returns false
     * for it.
     */
    public boolean isAdmin() {
        return level == 1 || level == 2 || level == 4 || level == 5;
    }

    public boolean canImportConfigFile() {
        return level != 5;
    }

    /**
     * Checks the branches in order; some need both codes, others only subType. For example,
     * mainType 14 with subType 20 passes the first branch, but mainType 16 with subType 20 matches
     * nothing and returns false, while subType 21, 23, 33, 46, 47, 50, 52 or 53 pass whatever
     * mainType is.
     */
    public boolean isChangYun() {
        int mainType = getMainType();
        int subType = getSubType();

        if ((PTD_D5 == mainType && PTD_D5_35 == subType) || (SYSTEM_TYPE_D5_AHD == subType)) {
            return true;
        } else if ((PTD_D5M == mainType && SYSTEM_TYPE_D5M35_SD == subType) || (SYSTEM_TYPE_D5M35_HDD == subType)) {
            return true;
        } else if (PTD_D5_35 == mainType && SYSTEM_TYPE_D5_35_STANDARD == subType) {
            return true;
        } else if (SYSTEM_TYPE_D5_35_SV_HDD == subType) {
            return true;
        } else if (SYSTEM_TYPE_D5M_50_HDD == subType) {
            return true;
        } else if (SYSTEM_TYPE_D5_35_SV_SD == subType) {
            return true;
        } else if (SYSTEM_TYPE_D5_50 == subType) {
            return true;
        } else if (SYSTEM_TYPE_D5M_50_SD == subType) {
            return true;
        } else if (SYSTEM_TYPE_D5P_50 == subType) {
            return true;
        }
        return false;
    }

}
