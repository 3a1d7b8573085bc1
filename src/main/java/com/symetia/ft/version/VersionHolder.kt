/*
 * Process-wide slot for the active variant; startup flags fall back to VersionStandard's when no
 * version is set.
 */
package com.symetia.ft.version

object VersionHolder {
    fun getStartUp(): IVersion.IStartUp {
        return version?.getStartUp() ?: VersionStandard.StartUp()
    }

    val startUp: IVersion.IStartUp
        @JvmName("startUp") get() = getStartUp()

    var version: IVersion? = null
}
