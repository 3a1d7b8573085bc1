/*
 * Lists the app's language choices, each with the flag string that settings save and compare
 * against.
 */
package com.symetia.ft.mine.setting

enum class Language constructor(var typeString: String) {
    /**
     * 跟随系统
     */
    SYSTEM("system"),

    /**
     * 简体中文
     */
    CHINESE("zh"),

    /**
     * 英文
     */
    ENGLISH("en"),

    /**
     * 西班牙语
     */
    SPANISH("es"),

    /**
     * 葡萄牙
     */
    PORTUGUESE("pt")
}
