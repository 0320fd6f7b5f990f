/*
 * Loads remote images with Glide and can rewrite the source url into a sized fetch url for an
 * image service. The load extension sizes the url from the target view's current width and height.
 * It then passes the url to applyOptions, which falls back to a placeholder drawable when there is
 * no url, and loads into the view.
 */
package com.brarelix.jalrovia.design.utils

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brarelix.jalrovia.design.R
import com.bumptech.glide.request.RequestOptions

object ImageUtil {

    enum class ImageType {
        HERO_IMAGE,
        SQUARE_HERO_IMAGE,
        LOGO
    }

    @Suppress("unused")
    fun RequestBuilder<Drawable>.load(imageView: AppCompatImageView, url: String?, imageType: ImageType?) {
        // A null imageType skips sizing, and an unmeasured view with zero width or height gets the
        // plain url back from buildUrl.
        imageType?.let { buildUrl(url, it, imageView.width, imageView.height) }
            .let { imageUrl -> applyOptions(imageUrl?.let { it } ?: url) }
            .into(imageView)
    }

    // Wraps the url in a sized image-service fetch url; returns the url unchanged when it can't be sized
    fun buildUrl(url: String?, imageType: ImageType, width: Int, height: Int = width): String? =
        if (width != 0 && height != 0 && !url.isNullOrBlank()) {
            // For example, HERO_IMAGE at width 300 with the default height gives the hero prefix,
            // then "w_300,h_300/", then the original url.
            StringBuilder("https://images.brarelix.io/image/fetch/").apply {
                when (imageType) {
                    ImageType.HERO_IMAGE -> append("c_fill,q_auto,g_faces:auto,f_auto,")
                    ImageType.SQUARE_HERO_IMAGE -> {
                        append("c_fill,q_auto,g_faces:auto,f_auto,")
                        append("ar_1:1,")
                    }

                    ImageType.LOGO -> append("c_pad,b_auto,f_auto,")
                }
                append(String.format("w_%d,h_%d", width, height))
                append("/")
                append(url)
            }.toString()
        } else {
            url
        }

    fun asDrawableFromView(view: View) = Glide
        .with(view)
        .asDrawable()

    fun asDrawableFromFragment(fragment: Fragment) = Glide
        .with(fragment)
        .asDrawable()

    /**
     * A null or empty url loads the placeholder itself; otherwise the placeholder shows until the
     * url arrives.
     */
    fun RequestBuilder<Drawable>.applyOptions(url: String?): RequestBuilder<Drawable> = (if (!url.isNullOrEmpty())
        load(url).placeholder(R.drawable.image_placeholder)
    else
        load(R.drawable.image_placeholder))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .timeout(3000 * 10)
            .apply(RequestOptions())
}
