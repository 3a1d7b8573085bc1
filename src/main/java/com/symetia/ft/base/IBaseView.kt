package com.symetia.ft.base

import android.content.Context
import android.view.View

/**
 * Contract for screens: layout id, view setup, then business logic with its context.
 */
interface IBaseView{
    fun bindLayout(): Int

    fun initViews(view: View)

    fun doBusiness(context: Context)

}
