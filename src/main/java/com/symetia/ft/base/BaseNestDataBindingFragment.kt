/*
 * Adds nothing to BaseDataBindingFragment, so subclasses inherit its binding setup,
 * touch-absorbing root and EventBus helpers as they are.
 */
package com.symetia.ft.base

import androidx.databinding.ViewDataBinding

abstract class BaseNestDataBindingFragment<T : ViewDataBinding> : BaseDataBindingFragment<T>() {


}
