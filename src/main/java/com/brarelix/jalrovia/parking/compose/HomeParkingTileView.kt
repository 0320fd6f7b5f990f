/*
 * Shows a parking tile on the home screen inside a classic View hierarchy by hosting the Compose
 * item HomeParkingTileItem, wrapped in Theme. Each public property reads and writes its own
 * Compose state holder, so setting a property from View code causes Content to recompose with the
 * new value.
 */
package com.brarelix.jalrovia.parking.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.theme.Theme

/**
 * Composing a custom view that show a title, a subTitle and an image on the home screen.
 *
 * To update configuration of the view - Update the properties for the input parameters- for example
 * [title], [subTitle], [imageResourceId].
 */

class HomeParkingTileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Starts as an empty string, not null; the title getter still turns a null value into an empty
     * string.
     */
    private val titleState: MutableState<String?> = mutableStateOf("")
    private val subTitleState: MutableState<String?> = mutableStateOf("")
    private val imageState: MutableIntState = mutableIntStateOf(0)
    private val listenerState: MutableState<(() -> Unit)?> = mutableStateOf(null)

    var title: String
        get() = titleState.value ?: ""
        set(value) {
            titleState.value = value
        }

    /**
     * Unlike title, this property can be null, and its getter returns null as is; Content renders
     * null as an empty string.
     */
    var subTitle: String?
        get() = subTitleState.value
        set(value) {
            subTitleState.value = value
        }

    /**
     * The image id starts at 0 until a caller sets it, and that value is passed straight to
     * imageId.
     */
    var imageResourceId: Int
        get() = imageState.intValue
        set(value) {
            imageState.intValue = value
        }

    /**
     * A null listener is passed on unchanged as onClick.
     */
    var onClickListener: (() -> Unit)?
        get() = listenerState.value
        set(value) {
            listenerState.value = value
        }

    @Composable
    override fun Content() {
        // The state values are read inside this composable lambda, so Compose tracks them and
        // redraws the tile when any property setter runs.
        Theme {
            val title = titleState.value ?: ""
            val subTitle = subTitleState.value ?: ""
            HomeParkingTileItem(
                title = title,
                subTitle = subTitle,
                imageId = imageState.intValue,
                onClick = listenerState.value
            )
        }
    }

}
