/*
 * Declares a login contract taking a server address, user name and password.
 */
package com.symetia.ft.biz

interface ILogin {
    fun login(serverAddress: String,userName: String,usePwd: String)
}
