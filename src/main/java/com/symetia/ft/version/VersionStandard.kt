/*
 * Default variant; its StartUp reports showBaiduMap false, and subclasses override StartUp to
 * change that.
 */
package com.symetia.ft.version

open class VersionStandard : IVersion {

    open class StartUp : IVersion.IStartUp {
        override fun showBaiduMap(): Boolean = false
    }

    override fun getStartUp(): IVersion.IStartUp = StartUp()
}
