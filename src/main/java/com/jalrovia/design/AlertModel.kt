/*
 * Holds the title, message, icon, animation, up to three button labels and a cancellable flag for
 * an alert as a Serializable value. A second constructor takes string resource ids and resolves
 * them through a Context straight away, so only the resolved text is stored and animationId is 0.
 * Equality, hashing and the string form are written out by hand over all eight properties.
 */
package com.jalrovia.design

import android.content.Context
import androidx.annotation.StringRes
import java.io.Serializable

class AlertModel(
    val title: CharSequence,
    val message: CharSequence,
    val iconId: Int,
    val animationId: Int,
    val primaryButtonText: CharSequence?,
    val secondaryButtonText: CharSequence? = null,
    val tertiaryButtonText: CharSequence? = null,
    val cancellable: Boolean = false,
) : Serializable {
    /**
     * A null id leaves that button text null, and no Context or id is kept in the model.
     */
    constructor(
        context: Context,
        title: CharSequence,
        message: CharSequence,
        iconId: Int,
        @StringRes primaryButtonTextId: Int?,
        @StringRes secondaryButtonTextId: Int? = null,
        @StringRes tertiaryButtonTextId: Int? = null,
        cancellable: Boolean = false,
    ) : this(
        title = title,
        message = message,
        iconId = iconId,
        animationId = 0,
        primaryButtonText = primaryButtonTextId?.let { context.getString(it) },
        secondaryButtonText = secondaryButtonTextId?.let { context.getString(it) },
        tertiaryButtonText = tertiaryButtonTextId?.let { context.getString(it) },
        cancellable = cancellable,
    )


    /**
     * Models are equal only when all eight properties match, with text compared through each
     * CharSequence's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertModel) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (iconId != other.iconId) return false
        if (animationId != other.animationId) return false
        if (primaryButtonText != other.primaryButtonText) return false
        if (secondaryButtonText != other.secondaryButtonText) return false
        if (tertiaryButtonText != other.tertiaryButtonText) return false
        if (cancellable != other.cancellable) return false

        return true
    }

    /**
     * Folds the same properties as equals, multiplying by 31 at each step, so equal models hash
     * alike; a null text adds 0, and cancellable adds 1 or 0 last.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + message.hashCode()
        result = result * 31 + iconId
        result = result * 31 + animationId
        result = result * 31 + (primaryButtonText?.hashCode() ?: 0)
        result = result * 31 + (secondaryButtonText?.hashCode() ?: 0)
        result = result * 31 + (tertiaryButtonText?.hashCode() ?: 0)
        result = result * 31 + (if (cancellable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AlertModel(title=$title, message=$message, iconId=$iconId, animationId=$animationId, primaryButtonText=$primaryButtonText, secondaryButtonText=$secondaryButtonText, tertiaryButtonText=$tertiaryButtonText, cancellable=$cancellable)"
    }
}
