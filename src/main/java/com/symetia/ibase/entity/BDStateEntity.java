package com.symetia.ibase.entity;

/**
 * 北斗状态
 * c = 信号强度 s = 状态
 *
 */
public class BDStateEntity extends GpsStateEntity {
}
