// Stand-in for the vendor device SDK (not served): kinds of file the recorder imports.
package com.symetia.netdevice.devtype;

public enum STNetDevImportFileType {
    AI_MP3_FILE, C28_CAMERA_CONFIG_FILE, C34_CAMERA_CONFIG_FILE, CONFIG, DRIVER_RESP_SURE, EFENCE_FILE, EVIDENCE_FILE,
    GDSCONFIG_FILE, HWTABLE_FILE, MOTION_SENSOR_CONFIG_FILE, P2_PARAM, SCHOOL_BUS_ALARM_MP3_FILE,
    TEMPERATURE_PANEL_AUDIO_FILE, TEMPERATURE_PANEL_CONFIG
}
