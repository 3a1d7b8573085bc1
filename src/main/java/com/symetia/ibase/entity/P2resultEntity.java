/*
 * Holds a PN count and two integer arrays, DI and RES. The accessors hand out and take the arrays
 * themselves, so changes made to a returned array show up in this object.
 */
package com.symetia.ibase.entity;

import java.io.Serializable;
import java.util.Arrays;

public class P2resultEntity implements Serializable {
    public static final String INTENT_P2 = "intentP2";
    private int[] DI;
    private int PN;
    private int[] RES;

    public int[] getDi() {
        return DI;
    }

    public void setDi(int[] di) {
        this.DI = di;
    }

    public int getPn() {
        return PN;
    }

    public void setPn(int pn) {
        this.PN = pn;
    }

    public int[] getRes() {
        return RES;
    }

    public void setRes(int[] res) {
        this.RES = res;
    }

    @Override
    public String toString() {
        return "P2resultEntity [di=" + Arrays.toString(DI) + ", pn=" + PN + ", res=" + Arrays.toString(RES) + "]";
    }
}
