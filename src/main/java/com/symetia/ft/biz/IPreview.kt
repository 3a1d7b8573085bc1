/*
 * Declares an empty interface with no members to implement.
 */
package com.symetia.ft.biz

interface IPreview {

}
