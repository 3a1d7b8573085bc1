package com.symetia.ft.entity

/**
 * Describe    : 结束码(部分)
 */
enum class ErrorCode(var value: Int) {
    /*************************用户账号相关-开始*************************/
    /**
     * Code: 10043
     */
    LOCK(10043),

    /**
     * Code: 10044
     */
    UPWRONG(10044),

    /**
     * 没有权限
     */
    NOPERMISSION(10052),

    /**
     * 账号停用
     */
    DEACTIVETION(10053),

    /**
     * 账号注销
     */
    INVALIDATION(10054),

    /**
     * Code:1405  用户token失效
     */
    USER_TOKEN_EXPIRE(1405),

    /**
     * Code:1407	账号被删除
     */
    ILLEGAL_USER(1407),

    /**
     * Code:1415 用户token验证错误
     */
    USER_TOKEN_ERR(1415),


    /*************************用户账号相关-结束*************************/

    /*************************应用账号相关-开始*************************/
    /**
     * 用户锁定
     */
    USER_LOCK_ERROR(1418),
    /**
     * 用户未登录
     */
    USER_UNLOGIN_ERROR(1420),
    /**
     * 租户账户锁定
     */
    TENANT_LOCK_ERROR(1421),
    /**
     * 应用账号锁定
     */
    APPLICATION_LOCK_ERROR(1422),
    /**
     * 应用账号已销毁
     */
    APPLICATION_CLOSURE_ERROR(1427),
    /**
     * 应用账号已过期
     */
    APPLICATION_EXPIRE_ERROR(1428);
    /*************************应用账号相关-结束*************************/
}
