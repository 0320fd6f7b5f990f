/*
 * Describes the manual card-entry screen in two modes, editing an existing membership or adding a
 * new one, and is Parcelable so it can be saved and restored. Both modes expose the same fields,
 * so the UI can read them without knowing the mode. UpdateMembership derives them from the stored
 * membership and lets freshly scanned barcode data override it. AddMembership has only a program,
 * a uri and scanned data. create turns a ScanScreenState into the matching mode, and each subclass
 * writes its fields to a Parcel in a fixed order that its CREATOR reads back in the same order.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.loyaltycardsui.R

/**
 * Lint expects a CREATOR on every Parcelable, but only the subclasses are ever read from a parcel,
 * and each of them declares its own.
 */
@SuppressLint("ParcelCreator")
sealed class ManualEntryScreenState : Parcelable {

    /**
     * In both modes a non-null uri hides the subtitle, while a null uri shows the manual-entry
     * subtitle.
     */
    abstract val uri: Uri?
    abstract val loyaltyProgram: LoyaltyProgram?
    abstract val cardNumber: String?
    abstract val barcodeFormat: JalroviaBarcodeFormat?
    abstract val barcodeValue: String?
    abstract val membershipNumber: String?
    abstract val customCardName: String?
    abstract val focusedFieldLabel: ManualEntryField?
    abstract fun buttonText(context: Context): String
    abstract fun subtitle(context: Context): String?

    class UpdateMembership(val loyaltyMembership: LoyaltyProgramMembership,
                           override val uri: Uri?,
                           val scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>?,
                           override val focusedFieldLabel: ManualEntryField?
    ) : ManualEntryScreenState() {

        override val cardNumber: String?
            get() = loyaltyMembership.cardNumber
        override val loyaltyProgram: LoyaltyProgram?
            get() = loyaltyMembership.loyaltyProgram
        // Scanned data wins over what the membership stored. For example, a scanned ("123", f)
        // with stored format g yields f, and with no scan it yields g.
        override val barcodeFormat: JalroviaBarcodeFormat?
            get() = scannedBarcodeData?.second ?: loyaltyMembership.scannedBarcodeFormat
        override val barcodeValue: String?
            get() = scannedBarcodeData?.first ?: loyaltyMembership.barcodeValue
        override val membershipNumber: String?
            get() = loyaltyMembership.membershipNumber
        override val customCardName: String?
            get() = loyaltyMembership.customCardName

        override fun buttonText(context: Context): String {
            // isCustomCard is true when the membership has no loyalty program.
            return if (isCustomCard) {
                context.getString(R.string.update_custom_card_btn)
            } else {
                context.getString(R.string.update_loyalty_card_btn)
            }
        }

        override fun subtitle(context: Context): String? {
            return if (uri == null) {
                context.getString(R.string.card_manual_entry_subtitle)
            } else {
                null
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Writes the membership, the uri, the scanned pair, then a 0/1 flag followed by the
        // focused field. UpdateMembershipCreator reads in exactly this order, so any new field
        // must go at the same position in both places.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(loyaltyMembership, flags)
            dest.writeParcelable(uri, flags)
            dest.writeSerializable(scannedBarcodeData)
            // The flag tells the reader whether a ManualEntryField follows, because writeToParcel
            // has to be called on a non-null field.
            if (focusedFieldLabel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                focusedFieldLabel.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpdateMembership> = UpdateMembershipCreator()
        }

        internal class UpdateMembershipCreator : Parcelable.Creator<UpdateMembership> {
            override fun createFromParcel(source: Parcel): UpdateMembership {
                // The !! throws if the first parcelable read back is null; writeToParcel always
                // writes a non-null membership there. A nonzero flag makes the reader parse the
                // ManualEntryField that follows it, and 0 leaves the focus null.
                return UpdateMembership(source.readParcelable(UpdateMembership::class.java.classLoader)!!,
                    source.readParcelable(UpdateMembership::class.java.classLoader),
                    source.readSerializable() as Pair<String, JalroviaBarcodeFormat>?,
                    source.readInt().takeIf { it != 0 }?.let { ManualEntryField.CREATOR.createFromParcel(source) }
                )
            }

            override fun newArray(size: Int): Array<UpdateMembership?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Starts a new membership. A null program means a custom card, and card number, membership
     * number and name read as null because nothing has been entered yet.
     */
    class AddMembership(override val loyaltyProgram: LoyaltyProgram?,
                        override val uri: Uri?,
                        val scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>?
    ) : ManualEntryScreenState() {
        override val barcodeFormat: JalroviaBarcodeFormat?
            get() = scannedBarcodeData?.second
        override val barcodeValue: String?
            get() = scannedBarcodeData?.first
        override val cardNumber: String?
            get() = null
        override val membershipNumber: String?
            get() = null
        override val customCardName: String?
            get() = null
        /**
         * Nothing is focused when adding; only the UpdateMembership branch of create sets a focus.
         */
        override val focusedFieldLabel: ManualEntryField?
            get() = null

        override fun buttonText(context: Context): String {
            return if (isCustomCard) {
                context.getString(R.string.add_custom_card_btn)
            } else {
                context.getString(R.string.add_loyalty_card_btn)
            }
        }

        override fun subtitle(context: Context): String? {
            return if (uri == null) {
                context.getString(R.string.card_manual_entry_subtitle)
            } else {
                null
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the program, the uri and the scanned pair, and AddMembershipCreator reads them
         * back in that order. A null program is written as null and read back as null, so a custom
         * card stays custom.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(loyaltyProgram, flags)
            dest.writeParcelable(uri, flags)
            dest.writeSerializable(scannedBarcodeData)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddMembership> = AddMembershipCreator()
        }

        internal class AddMembershipCreator : Parcelable.Creator<AddMembership> {
            override fun createFromParcel(source: Parcel): AddMembership {
                return AddMembership(
                    source.readParcelable(AddMembership::class.java.classLoader),
                    source.readParcelable(AddMembership::class.java.classLoader),
                    source.readSerializable() as Pair<String, JalroviaBarcodeFormat>?
                )
            }

            override fun newArray(size: Int): Array<AddMembership?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Falls back to the generic custom-card label when there is no program.
     */
    fun title(context: Context): String =
        loyaltyProgram?.title ?: context.getString(R.string.custom_card)
    val isCustomCard: Boolean
        get() = loyaltyProgram == null

    companion object {
        /**
         * Carries the scan screen's mode over: an add scan keeps its program, and an update scan
         * keeps its membership with the focus set to BarcodeField. For example,
         * ScanScreenState.AddMembership(null) with the pair ("42", f) gives a custom-card
         * AddMembership whose barcodeValue is "42" and barcodeFormat is f.
         */
        fun create(
            scanScreenState: ScanScreenState,
            uri: Uri?,
            barcodeString: Pair<String, JalroviaBarcodeFormat>?
        ) = when (scanScreenState) {
            is ScanScreenState.AddMembership -> AddMembership(
                loyaltyProgram = scanScreenState.loyaltyProgram,
                uri = uri,
                scannedBarcodeData = barcodeString
            )
            is ScanScreenState.UpdateMembership -> UpdateMembership(
                loyaltyMembership = scanScreenState.membership,
                uri = uri,
                scannedBarcodeData = barcodeString,
                focusedFieldLabel = ManualEntryField.BarcodeField
            )
        }
    }
}
