/*
 * One language row: its display text and whether it is selected.
 */
package com.symetia.ft.mine.setting

class LanguageEntity{
    var languageString:String = ""//语言
    var isChecked:Boolean = false//是否选中
}
