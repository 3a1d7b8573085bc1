/*
 * Variant whose startup object reports showBaiduMap as true, overriding the standard false.
 */
package com.symetia.ft.version

class VersionBd : VersionStandard() {

    open class StartUp : VersionStandard.StartUp() {
        override fun showBaiduMap(): Boolean = true
    }

    override fun getStartUp(): IVersion.IStartUp = StartUp()
}
