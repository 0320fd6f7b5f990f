/*
 * Data binding adapters that map layout attributes onto HomeParkingTileView properties and onto
 * plain View visibility.
 */
package com.brarelix.jalrovia.parking.ui

import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.brarelix.jalrovia.parking.compose.HomeParkingTileView

@BindingAdapter("app:image")
fun HomeParkingTileView.imageSrc(@DrawableRes resourceId: Int) {
    imageResourceId = resourceId
}

@BindingAdapter("android:visibility")
fun View.visibility(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:title")
fun HomeParkingTileView.title(text: String?) {
    // A null title becomes empty, unlike subTitle, which keeps null.
    title = text.orEmpty()
}

@BindingAdapter("android:subTitle")
fun HomeParkingTileView.subTitle(text: String?) {
    subTitle = text
}

@BindingAdapter("android:onClick")
fun HomeParkingTileView.onClick(lambda: (() -> Unit)?) {
    onClickListener = lambda
}
