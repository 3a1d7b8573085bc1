// Stand-in for the vendor device SDK (not served): downloads of recorder files (black-box data,
// operation log) to a local path; getDownloadProcess reports the progress of the last one.
package com.symetia.netdownloadfile;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.EmulatedRecorder;
import com.symetia.netdevice.STNetDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class STNetDownloadFile {
    private final STNetDevice device;
    private volatile String kind = "DOWNLOAD:";

    public STNetDownloadFile(STNetDevice device) {
        this.device = device;
    }

    /** Writes the black-box file fileName into the folder localPath. */
    public int startDownloadBlackBoxFileStart(String localPath, String fileName, String token, STHardDiskVersionType type) {
        if (!EmulatedRecorder.isConnected(device)) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        if (localPath == null || fileName == null || fileName.isEmpty()) {
            return EmulatedRecorder.E_PARAM;
        }
        File out = new File(localPath, fileName);
        String text = "BLACKBOX " + EmulatedRecorder.SERIAL + " " + fileName + "\n";
        return start("DOWNLOAD:BLACKBOX", out, text);
    }

    /** Writes the recorder's operation log between begin and end to the file location. */
    public int startDownloadOperationLogStart(int isDownload, String begin, String end, String location) {
        if (!EmulatedRecorder.isConnected(device)) {
            return EmulatedRecorder.NOT_CONNECTED;
        }
        long from = EmulatedRecorder.parse(begin);
        long to = EmulatedRecorder.parse(end);
        if (from < 0 || to < from) {
            return EmulatedRecorder.E_TIME;
        }
        if (location == null || location.isEmpty()) {
            return EmulatedRecorder.E_PARAM;
        }
        StringBuilder sb = new StringBuilder();
        List<String> events = EmulatedRecorder.events();
        for (String e : events) {
            long t = EmulatedRecorder.parse(e.substring(0, 14));
            if (t >= from && t <= to) {
                sb.append(e).append('\n');
            }
        }
        return start("DOWNLOAD:LOG", new File(location), sb.toString());
    }

    private int start(String taskKind, File out, String text) {
        EmulatedRecorder.Task task = EmulatedRecorder.startTask(taskKind, out.getPath(), () -> {
            File dir = out.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream o = new FileOutputStream(out)) {
                o.write(text.getBytes(StandardCharsets.UTF_8));
            }
        });
        if (task == null) {
            return EmulatedRecorder.E_TASK_EXIST;
        }
        kind = taskKind;
        return 0;
    }

    public STResponseData getDownloadProcess() {
        if (!EmulatedRecorder.isConnected(device)) {
            return new STResponseData(EmulatedRecorder.NOT_CONNECTED, "");
        }
        return EmulatedRecorder.progress(EmulatedRecorder.task(kind));
    }

    public int stopDownload() {
        return EmulatedRecorder.stopTask(kind) ? 0 : EmulatedRecorder.E_NO_TASK;
    }
}
