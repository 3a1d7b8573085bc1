/*
 * A mutable holder of six int date-time parts, each zero until set.
 */
package com.symetia.ibase.entity;

/**
 * 年月日时分秒
 */
public class DateTimeEntity {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
}
