package com.brarelix.jalrovia.design.arch

import androidx.viewbinding.ViewBinding

/**
 * A [BaseActivity] whose binding has the type of its layout's [ViewBinding]: [bindingInflater]
 * creates it in [setupContentView] and [binding] hands it back typed.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {

    @Suppress("UNCHECKED_CAST")
    override val binding: VB
        get() = super.binding as VB
}
