package com.brarelix.jalrovia.loyaltycardsui.compose.state

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.brarelix.jalrovia.loyaltycardsui.R

/**
 * The fields of the manual-entry form. Their names are the keys of the submitted value map.
 * A custom card (no loyalty program) also asks for its name; the membership and card numbers may
 * be left empty.
 */
enum class ManualEntryField(
    @StringRes val labelRes: Int,
    val isOptional: Boolean,
    val maxLength: Int? = null,
) : Parcelable {
    CardNameField(R.string.card_name, isOptional = false),
    BarcodeField(R.string.barcode_number, isOptional = false),
    MembershipNumberField(R.string.membership_id, isOptional = true),
    CardNumberField(R.string.card_number, isOptional = true);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualEntryField> = object : Parcelable.Creator<ManualEntryField> {
            override fun createFromParcel(source: Parcel): ManualEntryField = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<ManualEntryField?> = arrayOfNulls(size)
        }

        /** The form's fields for [state], in keyboard order, each with the value it starts with. */
        fun fieldsFor(state: ManualEntryScreenState): List<Pair<ManualEntryField, String?>> = buildList {
            if (state.isCustomCard) add(CardNameField to state.customCardName)
            add(BarcodeField to state.barcodeValue)
            add(MembershipNumberField to state.membershipNumber)
            add(CardNumberField to state.cardNumber)
        }
    }
}
