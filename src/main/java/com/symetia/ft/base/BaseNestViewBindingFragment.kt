package com.symetia.ft.base

import androidx.viewbinding.ViewBinding

/**
 * Adds nothing; it inherits all behaviour of BaseViewBindingFragment.
 */
abstract class BaseNestViewBindingFragment<T : ViewBinding> : BaseViewBindingFragment<T>() {


}
