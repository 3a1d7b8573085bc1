/*
 * Contract for a build variant that supplies its startup flags.
 */
package com.symetia.ft.version

interface IVersion {

    fun getStartUp(): IStartUp

    interface IStartUp {
        fun showBaiduMap(): Boolean
    }
}
