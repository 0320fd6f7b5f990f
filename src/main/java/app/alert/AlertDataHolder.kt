/*
 * Staged alert data reaches the Compose state only through publish; clear empties the state but
 * keeps the staged data.
 */
package app.alert

import androidx.compose.runtime.mutableStateOf

class AlertDataHolder(private var data: AlertData? = null) {
    val state = mutableStateOf<AlertData?>(null)
    fun clear() {
        state.value = null
    }

    fun setData(data: AlertData?) {
        this.data = data
    }

    fun publish(
    ) {
        state.value = data
    }
}
