package com.symetia.ft.version

object VersionHolder {
    fun getStartUp(): IVersion.IStartUp {
        // Until version is assigned, the standard startup is used, which hides the Baidu map.
        return version?.getStartUp() ?: VersionStandard.StartUp()
    }

    var version: IVersion? = null
}
