/*
 * Holds a numeric status and an optional result carrying a formatted address string, with a
 * readable toString form.
 */
package com.symetia.ft.map

class BdMapResult {
    var result: Result? = null
    var status = 0
    override fun toString(): String {
        return "BdMapResult(status=$status, result=$result)"
    }

    class Result {
        var formatted_address = ""
        override fun toString(): String {
            return "Result(formatted_address='$formatted_address')"
        }
    }
}
