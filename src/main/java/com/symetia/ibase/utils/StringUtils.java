/*
 * Collects small static helpers used across the app. They cover emptiness checks and text reading
 * for views, a hand-built JSON string for a maintenance record, recording bit-rate estimates from
 * a per-resolution table and a conversion factor, a notification permission check through
 * reflection, and grouping of device faults by chip code. The methods keep no state. They call
 * each other only where the bit-rate calculation combines the table lookup with
 * getConversionFactor and the record builder escapes its values through escapeJson.
 */
package com.symetia.ibase.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.symetia.ibase.entity.DeviceFault;
import com.symetia.ibase.entity.DeviceTask;
import com.symetia.ibase.entity.FaultType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Treats null, the empty string and the literal text null as empty; strings of only whitespace
     * are not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str) || str.isEmpty() || "null".equals(str);
    }

    /**
     * Returns the trimmed text, or an empty string for a null view.
     */
    public static String getTextString(TextView textView) {
        if (textView != null)
            return textView.getText().toString().trim();
        return "";
    }

    public static String getStringFromResources(Activity activity, int editTextNumInfoResId) {
        return activity.getResources().getString(editTextNumInfoResId);
    }

    /**
     * Trims before checking, so whitespace-only input and the word null both count as empty.
     */
    public static boolean editIsNotEmpty(EditText editText) {
        String content = editText.getText().toString().trim();

        return !isEmpty(content);
    }

    public static boolean isHashCamera(Activity context) {
        PackageManager packageManager = context.getPackageManager();
        // The checks short-circuit, so getNumberOfCameras runs only when both feature checks fail
        // on API 9 or later; below API 9 the result is true.
        return (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) ||
                (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) ||
                (Build.VERSION.SDK_INT < 9) ||
                (Camera.getNumberOfCameras()) > 0;
    }

    public static String getMaintainRecordString(String dsNo, String startTime, String endTime, String operatorName, String currentLogInPass, String mainTainInfo, int currentMode, int uploadMode) {

        // Turns each line break into <br/> before escaping, and a \r\n pair becomes a single <br/>
        // because it is tried first. A null mainTainInfo throws here.
        mainTainInfo = mainTainInfo.replaceAll("\r\n|\r|\n|\n\r", "<br/>");
        // The two mode fields go in unquoted. A null string value is concatenated as the text null
        // inside quotes, so it arrives as the string "null" rather than a JSON null.
        return "{\"DSNO\":\"" + escapeJson(dsNo) + "\",\"M_STARTTIME\":\"" + escapeJson(startTime) + "\",\"M_ENDTIME\":\"" + escapeJson(endTime) + "\",\"USERNAME\":\"" + escapeJson(operatorName) + "\",\"PASSWORD\":\"" + escapeJson(currentLogInPass) + "\",\"DESCRIBE\":\"" + escapeJson(mainTainInfo) + "\",\"CURRENT_TYPE\":" + currentMode + ",\"UPLOAD_TYPE\":" + uploadMode + "}";
    }

    // 转义 JSON 字符串值中的反斜杠和双引号
    private static String escapeJson(String value) {
        if (value == null)
            return null;
        // Backslashes are doubled first; doing it after the quote step would also double the
        // backslashes just added for quotes.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void setTextUnderLine(TextView textView, String textString) {
        SpannableString content = new SpannableString(textString);
        // Underlines the whole string; a null string throws.
        content.setSpan(new UnderlineSpan(), 0, textString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);

    }

    /**
     * Linear search by id that returns the first match's text, or null if no id matches.
     */
    public static String getFaultType(int faultType, List<FaultType> faultTypes) {
        for (FaultType data : faultTypes) {
            if (faultType == data.getId()) {
                return data.getText();
            }
        }
        return null;
    }

    /**
     * 录像码流计算
     *
     * @param channelNum  通道编号 从 1 开始
     * @param workStandard  工作制 0 为PAL ;1 为 NTSC
     */
    public static float getCurrentBitRate(int bandwidthInfo, String currentResolution, int channelNum, int workStandard) {
        float currentChannelResolution = 0;
        // channelNum picks a column of the eight-entry row, so values outside 1 to 8 throw
        // ArrayIndexOutOfBoundsException. The result is bandwidthInfo times that rate times the
        // factor for bandwidthInfo, divided by the frame rate. For example, bandwidth 4 with 720P
        // on channel 1 under PAL gives 4 × 6144 × 1.4 / 25 = 1376.256.
        currentChannelResolution = getCurrentBitRate(currentResolution)[channelNum-1];
        if (workStandard == 0) {
            //PAL 25帧
            return  bandwidthInfo*currentChannelResolution* getConversionFactor(bandwidthInfo,workStandard)/25;
        } else if (workStandard == 1) {
            //NTSC 30帧
            return bandwidthInfo*currentChannelResolution* getConversionFactor(bandwidthInfo,workStandard)/30;
        }
        // A work standard other than 0 or 1 yields 0.
        return 0;
    }

    public static float[] getCurrentBitRate(String currentResolution) {
        // The table is rebuilt on every call; each row holds eight rates indexed by channel, and
        // rows follow the order of keys.
        Map<String, float[]> currentBitRateMap = new HashMap<>();
        String[] keys = {"CIF", "HD1", "D1", "QCIF", "QVGA", "VGA", "720P", "1080P", "3MP", "5MP", "WQCIF", "WCIF", "WHD1", "WD1", "960P", "Q1080P", "SVGA", "XGA", "4M"};
        float[][] bitRates = new float[19][8];
        bitRates[0] = new float[]{1024, 768, 640, 512, 440, 350, 312, 280};//cif
        bitRates[1] = new float[]{1536, 1280, 1024, 768, 640, 560, 500, 450};//hd1
        bitRates[2] = new float[]{2048, 1536, 1280, 1024, 900, 800, 720, 640};//d1
        bitRates[3] = new float[]{512, 448, 416, 384, 352, 320, 288, 256};//qcif
        bitRates[4] = new float[]{512, 448, 416, 384, 352, 320, 288, 256};//QVGA
        bitRates[5] = new float[]{2048, 1536, 1280, 1024, 900, 800, 720, 640};//VGA
        bitRates[6] = new float[]{6144, 4800, 4128, 3456, 2784, 2112, 1440, 768};//720p
        bitRates[7] = new float[]{8192, 6390, 5496, 4602, 3708, 2814, 1920, 1024};//1080P
        bitRates[8] = new float[]{8192, 6390, 5496, 4602, 3708, 2814, 1920, 1024};//3M
        bitRates[9] = new float[]{8192, 6390, 5496, 4602, 3708, 2814, 1920, 1024};//5M
        bitRates[10] = new float[]{665.6f, 582.4f, 540.8f, 499.2f, 457.6f, 416, 374.4f, 332.8f};//WQCIF
        bitRates[11] = new float[]{1331.2f, 998.4f, 832, 665.6f, 572f, 455f, 405.6f, 364f};
        bitRates[12] = new float[]{1996.8f, 1664, 1331.2f, 998.4f, 832, 728, 650, 585};
        bitRates[13] = new float[]{2662.4f, 1996.8f, 1664, 1331.2f, 1170, 1040, 936, 832};
        bitRates[14] = new float[]{7987.2f, 6240, 5366.4f, 4492.8f, 3619.2f, 2745.6f, 1872, 998.4f};
        bitRates[15] = new float[]{2048, 1597.5f, 1374, 1150.5f, 927, 703.5f, 480, 256};
        bitRates[16] = new float[]{2048, 1536, 1280, 1024, 900, 800, 720, 640};
        bitRates[17] = new float[]{6144, 4800, 4128, 3456, 2784, 2112, 1440, 768};
        bitRates[18] = new float[]{15360, 13312, 11264, 9216, 7680, 6144, 4608, 3072};

        for (int i = 0; i < keys.length; i++) {
            currentBitRateMap.put(keys[i], bitRates[i]);
        }

        for (int i = 0; i < keys.length; i++) {
            // Only an exact key match is looked up; anything else falls back to CIF below.
            if (keys[i].equals(currentResolution)) {
                return currentBitRateMap.get(currentResolution);
            }
        }

        return currentBitRateMap.get("CIF");
    }

    public static int getCheckNum(int code, List<HashMap<String, Integer>> channelCodes) {
        int checkNum = 0;
        for (HashMap<String, Integer> map1 : channelCodes) {
            // 只比较每个 map 的第一个值
            if (map1.entrySet().iterator().next().getValue() == code) {
                checkNum++;
            }
        }
        return checkNum;
    }

    /**
     * An empty list counts as all selected.
     */
    public static boolean isFaultAllSelected(List<FaultType> faultTypeList){
        for (FaultType faultType:faultTypeList) {
            if (!faultType.isSelected())
                return false;
        }
        return true;
    }

    public static String getLastString(String[] stringArray){
        // Reads the last element, so an empty array throws ArrayIndexOutOfBoundsException.
        if (null!=stringArray&&null!=stringArray[stringArray.length-1]){
            return stringArray[stringArray.length-1];
        }else
            return "";
    }

    /**
     * Looks up AppOpsManager.checkOpNoThrow and the OP_POST_NOTIFICATION constant by reflection,
     * then asks whether this app's uid and package may post notifications. Only MODE_ALLOWED
     * counts as enabled. Any lookup or call failure is printed and reported as false.
     */
    public static boolean isNotificationEnabled(Context context) {

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<DeviceTask> getDeviceTasks(List<DeviceFault> deviceFaults) {
        List<DeviceTask> tasks = new ArrayList<>();
        // The set drops duplicate chip codes, so tasks come out in HashSet iteration order rather
        // than input order.
        Set<String> dnis = new HashSet<>();
        for (DeviceFault deviceFault : deviceFaults) {
            dnis.add(deviceFault.getChipCode());
        }
        // One task per chip code that has faults.
        for (String dni : dnis) {
            DeviceTask task = new DeviceTask();
            task.setChipCode(dni);
            List<DeviceFault> faults = new ArrayList<>();
            for (DeviceFault deviceFault : deviceFaults) {
                if (dni.equals(deviceFault.getChipCode())) {
                    faults.add(deviceFault);
                }
            }
            tasks.add(task);
        }

        return tasks;
    }

    public static boolean isInteger(String str) {
        // The digits are optional, so an empty string or a lone sign also matches; a null string
        // throws NullPointerException.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * 按工作制 (0 为 PAL, 1 为 NTSC) 和数值区间返回码流转换系数
     *
     * @return float 返回一个码流系数
     */
    public static float getConversionFactor(int paramChannelNum, int paramWorkStandard) {
        // PAL bands: 1 to 5 give 1.4, 6 to 11 give 1.3, 12 to 17 give 1.2, 18 to 22 give 1.1, and
        // 23 to 25 give 1.0.
        if (paramWorkStandard == 0) {
            if (paramChannelNum >= 1 && paramChannelNum <= 5)
                return 1.4f;
            else if (paramChannelNum >= 6 && paramChannelNum <= 11)
                return 1.3f;
            else if (paramChannelNum >= 12 && paramChannelNum <= 17)
                return 1.2f;
            else if (paramChannelNum >= 18 && paramChannelNum <= 22)
                return 1.1f;
            else if (paramChannelNum >= 23 && paramChannelNum <= 25)
                return 1.0f;
        } else if (paramWorkStandard == 1) {
            // NTSC bands are shifted: 1 to 6, 7 to 14, 15 to 21 and 22 to 27 give 1.4 down to 1.1,
            // so 15 under NTSC gives 1.2.
            if (paramChannelNum >= 1 && paramChannelNum <= 6)
                return 1.4f;
            else if (paramChannelNum >= 7 && paramChannelNum <= 14)
                return 1.3f;
            else if (paramChannelNum >= 15 && paramChannelNum <= 21)
                return 1.2f;
            else if (paramChannelNum >= 22 && paramChannelNum <= 27)
                return 1.1f;
        }
        // Values outside the bands, and any other work standard, give 1.
        return 1;
    }
}
