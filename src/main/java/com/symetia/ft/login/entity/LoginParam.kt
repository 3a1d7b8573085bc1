/*
 * Login form values kept between attempts; isHttp records the request protocol flag that was in
 * use.
 */
package com.symetia.ft.login.entity

class LoginParam(
    var address: String = "",
    var userName: String = "",
    var userPwd: String = "",
    var isRemember: Boolean
) {
    var isHttp = true
}
