/*
 * Contract for dialogs: layout resource id, then view setup on a possibly null view.
 */
package com.symetia.ft.base

import android.view.View

interface IBaseDialog {
    fun bindLayout(): Int

    fun initViews(view: View?)

}
