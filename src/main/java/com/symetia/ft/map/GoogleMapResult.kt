/*
 * Holds a list of results, each with a formatted address that defaults to empty.
 */
package com.symetia.ft.map

class GoogleMapResult {
    val results = ArrayList<Result>()

    class Result{
        var formatted_address = ""
    }
}
