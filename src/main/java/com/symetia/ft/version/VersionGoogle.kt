/*
 * Variant whose startup object reports showBaiduMap as false, the same as the standard default.
 */
package com.symetia.ft.version

class VersionGoogle : VersionStandard() {

    open class StartUp : VersionStandard.StartUp() {
        override fun showBaiduMap(): Boolean = false
    }

    override fun getStartUp(): IVersion.IStartUp = StartUp()
}
