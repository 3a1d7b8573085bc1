// Stand-in for the vendor device SDK (not served): result of an SDK call: an error code (0 = success)
// and the recorder's JSON answer, which may be empty.
package com.symetia.common;

public class STResponseData {
    private final int error;
    private final String responseStr;

    public STResponseData(int error, String responseStr) {
        this.error = error;
        this.responseStr = responseStr;
    }

    public int getError() {
        return error;
    }

    public String getResponseStr() {
        return responseStr;
    }

    @Override
    public String toString() {
        return "STResponseData{error=" + error + ", responseStr=" + responseStr + "}";
    }
}
