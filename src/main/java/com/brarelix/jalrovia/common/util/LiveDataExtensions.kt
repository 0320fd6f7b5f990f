package com.brarelix.jalrovia.common.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Returns a [LiveData] that only emits values differing from its current value.
 */
fun <T> LiveData<T>.distinct(): LiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()

    mediatorLiveData.addSource(this) { value ->
        if (value != mediatorLiveData.value) {
            mediatorLiveData.value = value
        }
    }

    return mediatorLiveData
}
