/*
 * Groups a storage count with a list of pass records and derives one overall health flag from
 * those records. The count and the list are set independently, so the count is not checked against
 * the list size.
 */
package com.symetia.sdk2.entity;

import com.symetia.ibase.entity.PassRecord;

import java.util.List;

public class StorageInfo {
    private int storNum;
    private List<PassRecord> passRecords;

    public int getStorNum() {
        return storNum;
    }

    public void setStorNum(int storNum) {
        this.storNum = storNum;
    }

    public List<PassRecord> getPassRecords() {
        return passRecords;
    }

    public void setPassRecords(List<PassRecord> passRecords) {
        this.passRecords = passRecords;
    }

    /**
     * 任一非类型1的存储健康状态达到2及以上即视为异常.
     */
    public boolean isNormal(){
        // A null list and an empty list both count as normal. Scanning stops at the first failing
        // record: health 2 with type 1 is skipped, but health 3 with type 0 returns false.
        if(passRecords!=null) {
            for (PassRecord info : passRecords) {
                if (info.getHealthStatus() >= 2
                        && info.getStorgeType()!= 1) {
                    return false;
                }
            }
        }
        return true;
    }
}
