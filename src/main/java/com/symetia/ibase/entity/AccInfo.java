/*
 * Plain holder for one public ACC state integer, read directly.
 */
package com.symetia.ibase.entity;

public class AccInfo {

    //[0--点火，1--熄火]
    public int nAcc;
}
