/*
 * A serializable value holding the outcome of archiving a gift card: the helper, the reference
 * number, the visible and result flags, and an optional throwable. equals, hashCode and toString
 * are written by hand over all five fields, in the same way a data class would generate them.
 */
package com.jalrovia.cards.home

import com.jalrovia.cards.CardsHelper
import java.io.Serializable

class ArchiveGiftCardOutput(
    val helper: CardsHelper,
    val referenceNumber: String,
    val visible: Boolean,
    val result: Boolean,
    val throwable: Throwable? = null
) : Serializable {
    override fun equals(other: Any?) =
        this === other || other is ArchiveGiftCardOutput
                && helper == other.helper
                && referenceNumber == other.referenceNumber
                && visible == other.visible
                && result == other.result
                && throwable == other.throwable

    override fun hashCode(): Int {
        var result = helper.hashCode()
        result = 31 * result + referenceNumber.hashCode()
        result = 31 * result + (if (visible) 1 else 0)
        // this.result is needed here because the local variable named result shadows the Boolean
        // property.
        result = 31 * result + (if (this.result) 1 else 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArchiveGiftCardOutput(helper=$helper, referenceNumber=$referenceNumber, visible=$visible, result=$result, throwable=$throwable)"
    }
}
