/*
 * Holds a single public count with no JSON key mapping or accessors.
 */
package com.symetia.ibase.entity;

public class PluseInfo {
    public int nCount;
}
