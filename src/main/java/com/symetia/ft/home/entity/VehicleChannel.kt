/*
 * Mutable holder pairing a channel number with its picture URL and alias.
 */
package com.symetia.ft.home.entity

class VehicleChannel(var channel: Int, var picUrl: String, var channelAlias: String)
