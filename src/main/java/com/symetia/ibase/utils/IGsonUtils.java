/*
 * Turns device JSON replies into entity objects with Gson. analysisFaultInfo walks the positional
 * fault array under key F and sends a few fixed positions to analysisSpecialFault and the rest to
 * getFaultInfo. Both append to one shared list, so list positions track array positions. It also
 * fills record, storage and time data from keys R, S and T. getChannelInfo extracts channel
 * entries from RESPONSE.CPI.CH, and json2List maps a plain array to a typed list; on malformed
 * JSON the first two return null while json2List returns a partial list.
 */
package com.symetia.ibase.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.ibase.entity.ChannelInfo;
import com.symetia.ibase.entity.FaultInfo;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RecordInfo;
import com.symetia.ibase.entity.StorageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGsonUtils {

    /**
     * Positions in the F array whose entries are arrays of fault objects, grouped into one
     * FaultInfo; the other positions hold a single fault.
     */
    private static  final  int SERINO=28;
    private static  final  int SERIMUCH=29;
    private static  final  int SERISTAT=31;
    private static  final  int AIBOXCERR=34;
    private static  final  int REWATCHCERR=35;
    private static  final  int DSMCERR=36;
    private static  final  int ADASCERR=37;

    private static Gson gson=new Gson();

    /**
     * 解析故障数据
     */
    public static MainTainInfo analysisFaultInfo(JSONObject faultJsob) {
        MainTainInfo info=new MainTainInfo();
        List<FaultInfo> faultInfos=new ArrayList<>();
        try {
            // getString returns the array's JSON text here, so this only filters out a missing,
            // empty or literal null value before the array is read.
            if (faultJsob.has("F")&&!StringUtils.isEmpty(faultJsob.getString("F"))){
                JSONArray jsonArray=faultJsob.getJSONArray("F");
                for (int i=0;i<jsonArray.length();i++ ){
                    if (!StringUtils.isEmpty(jsonArray.get(i).toString())) {
                        // For ordinary positions an object is parsed directly and an array
                        // contributes only its first object; an entry of any other type adds
                        // nothing to the list.
                        if (SERINO!=i&&SERIMUCH!=i&&SERISTAT!=i) {
                            if (AIBOXCERR != i && REWATCHCERR != i && DSMCERR != i && ADASCERR != i) {
                                if (jsonArray.get(i) instanceof JSONObject) {
                                getFaultInfo((JSONObject) jsonArray.get(i), faultInfos);
                                } else if (jsonArray.get(i) instanceof JSONArray) {
                                   JSONArray jsonArray1= jsonArray.getJSONArray(i);
                                    getFaultInfo((JSONObject) jsonArray1.getJSONObject(0), faultInfos);
                                }
                            } else {
                                JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                                analysisSpecialFault(jsonArray1,faultInfos);
                            }
                        }else {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(i);
                            analysisSpecialFault(jsonArray1,faultInfos);
                        }
                    }else {
                        // An empty position still adds a placeholder with hasFault false, which
                        // keeps later entries aligned with their index in F.
                        FaultInfo faultInfo1=new FaultInfo();
                        faultInfo1.setHashFault(false);
                        faultInfos.add(faultInfo1);
                    }
                }
                info.setStandardFaultInfos(faultInfos);
            }
            // R has no emptiness check: a value that is not an object throws JSONException and the
            // whole method returns null.
            if (faultJsob.has("R")){
                JSONObject jsonObject1=faultJsob.getJSONObject("R");
                info.setRecordInfo(gson.fromJson(jsonObject1.toString(),RecordInfo.class));
            }
            if (faultJsob.has("S")&&!StringUtils.isEmpty(faultJsob.getString("S"))){
                String faultStr=faultJsob.getString("S");
                info.setStorageInfo(gson.fromJson(faultStr,StorageInfo.class));
            }
            if (faultJsob.has("T")&&!StringUtils.isEmpty(faultJsob.getString("T"))){
                info.setMainTainLastTime(faultJsob.getString("T"));
             }
        } catch (JSONException e) {
            Log.e("JSONException",e.getMessage());
            // Any JSON error discards everything parsed so far, including fault entries already
            // collected.
            return null;
        }
        return info;
    }

    /**
     * Always appends exactly one FaultInfo, since an array's text is at least "[]": it carries the
     * parsed sub-faults with hasFault true, or none with hasFault false. Non-empty elements are
     * cast to JSONObject, so any other element type throws ClassCastException, which the caller
     * does not catch.
     */
    private static void analysisSpecialFault(JSONArray jsonArray1,List<FaultInfo> faultInfos) throws JSONException {
        List<FaultInfo> faultInfos1=new ArrayList<>();
        if (!StringUtils.isEmpty(jsonArray1.toString())) {
            FaultInfo faultInfo = new FaultInfo();
            for (int j = 0; j < jsonArray1.length(); j++) {
                if (!StringUtils.isEmpty(jsonArray1.get(j).toString())) {
                    getFaultInfo((JSONObject) jsonArray1.get(j), faultInfos1);
                }
            }
            if (faultInfos1.size() > 0) {
                faultInfo.setFaultInfosList(faultInfos1);
                faultInfo.setHashFault(true);
            } else {
                faultInfo.setHashFault(false);
            }
            faultInfos.add(faultInfo);
        }
    }

    /**
     * Parses one fault object and marks it as a fault before appending; a null object adds
     * nothing.
     */
    private static void getFaultInfo(JSONObject jsonObject1, List<FaultInfo> faultInfos1) throws JSONException {
        if (null!=jsonObject1) {
            FaultInfo faultInfo1 = gson.fromJson(jsonObject1.toString(), FaultInfo.class);
            faultInfo1.setHashFault(true);
            faultInfos1.add(faultInfo1);
        }
    }

    /**
     * 处理通道数据
     */
    public static List<ChannelInfo> getChannelInfo(String responseBody)  {
        List<ChannelInfo> channelInfos =new ArrayList<>();
        // Empty input or a missing RESPONSE gives an empty list, while a missing CPI or CH, or any
        // JSON error, gives null, so callers must handle both outcomes.
        if (StringUtils.isEmpty(responseBody))
            return channelInfos;
        try {
            JSONObject respBody = new JSONObject(responseBody);
            if (!respBody.has("RESPONSE")) {
                return channelInfos;
            }
            JSONObject response = respBody.getJSONObject("RESPONSE");
            if (response.has("CPI")&&response.get("CPI")!=null) {
                JSONObject cpi = response.getJSONObject("CPI");
                // When CH is absent, has is false and get throws JSONException, so the catch
                // returns null.
                if (cpi.has("CH")||cpi.get("CH")!=null) {
                    JSONArray channels = cpi.getJSONArray("CH");
                    String channelStr;
                    for (int i = 0; i < channels.length(); i++) {
                        // An empty entry adds null so each list index matches its channel
                        // position.
                        if (!StringUtils.isEmpty(channels.getString(i))){
                            channelStr=channels.getString(i);
                            channelInfos.add(gson.fromJson(channelStr,ChannelInfo.class));
                        }
                        else
                            channelInfos.add(null);
                    }

                } else {
                    return null;
                }
            } else {
                return null;
            }
        }catch (JSONException e){
            Log.e("getChannelInfo",e.getMessage());
            return null;
        }


        return channelInfos;
    }

    /**
     * json 转换成 相应的集合
     */
    public static <T> List<T> json2List(JSONArray jsonArray, Class<T> clazz){
        List<T> lst = new ArrayList<T>();

        // On a JSON error the items parsed so far are returned rather than null; a null array
        // throws NullPointerException.
        try{
            String instanceStr;
            for (int i = 0; i < jsonArray.length(); i++ ){
                instanceStr = jsonArray.getString(i);
                lst.add(gson.fromJson(instanceStr,clazz));
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        return lst;
    }
}
