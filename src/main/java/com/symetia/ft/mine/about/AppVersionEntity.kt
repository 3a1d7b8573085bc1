/*
 * Holds the latest app version's name, code, forced-update flag and update text, all printed by
 * toString.
 */
package com.symetia.ft.mine.about

class AppVersionEntity {
    var appVersion: String = ""    //最新版本的版本号
    var forceUpdate = false  //是否强制更新  true为强制更新  false为非强制更新
    var versionCode: String = ""  //最新版本的版本代码
    var updateDesc: String = ""  //最新版本的描述文本内容

    override fun toString(): String {
        return "AppVersionEntity(appVersion='$appVersion', forceUpdate=$forceUpdate, versionCode='$versionCode', updateDesc='$updateDesc')"
    }
}
