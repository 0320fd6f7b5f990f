/*
 * Takes the result of the layout-margins script call and ignores it.
 */
package com.jalrovia.design

import android.webkit.ValueCallback

object LayoutMarginsCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
    }

}
