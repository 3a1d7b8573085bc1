/*
 * Holds device data parsed by Gson from JSON: key "RDM" fills the remote-device array and key
 * "IOS" fills the DIO array.
 */
package com.symetia.sdk2.entity;

import com.google.gson.annotations.SerializedName;
import com.symetia.ibase.entity.IOInfo;
import com.symetia.ibase.entity.RemoteDevice;

public class DeviceInfo  {

    /**
     * 远程设备信息集合.
     */
    @SerializedName("RDM")
    private RemoteDevice[] mRemoteDevices;
    /**
     * DIO集合.
     */
    @SerializedName("IOS")
    private IOInfo[] ioInfos;

    /**
     * Returns the stored array itself, without copying, so changes to its elements are seen by
     * this object; it is null when the JSON had no "RDM" key.
     */
    public RemoteDevice[] getRemoteDevices() {
        return mRemoteDevices;
    }

}
