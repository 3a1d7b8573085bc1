/*
 * Callback that receives one address string through mapAddress.
 */
package com.symetia.ft.map

interface OnMapListener {
    fun mapAddress(address: String)
}
