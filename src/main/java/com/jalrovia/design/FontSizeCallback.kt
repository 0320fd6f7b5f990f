/*
 * Takes the result of the font-size script call and ignores it.
 */
package com.jalrovia.design

import android.webkit.ValueCallback

object FontSizeCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
    }

}
