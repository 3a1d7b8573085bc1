/*
 * Session data returned by a successful login, Serializable so it can be stored or passed on.
 */
package com.symetia.ft.login.entity

import java.io.Serializable

class LoginResult(

    var userName: String,
    var userId: String,
    var token: String,
    var managePort: Int,
    var httpsFlag: Boolean,
    var account: String

) : Serializable {
    override fun toString(): String {
        // The token is masked and the account is left out, so logging the result exposes neither.
        return "LoginResult(userName='$userName', userId='$userId', token='***', managePort=$managePort, httpsFlag=$httpsFlag)"
    }
}
