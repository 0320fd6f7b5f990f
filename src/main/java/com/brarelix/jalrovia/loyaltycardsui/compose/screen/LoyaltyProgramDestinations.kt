/*
 * Defines the destinations of the loyalty programs graph as Parcelable subclasses of one sealed
 * base, so they can be written to and restored from a Parcel. Each class writes its fields in
 * writeToParcel, and its CREATOR, built by the private creator helper, reads them back in the same
 * order. The two objects write nothing, and their creators return the same singleton instance. The
 * data-carrying classes store screen state, a barcode pair, or a membership with a flag.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import android.annotation.SuppressLint
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ScanScreenState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.Destination
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import kotlin.reflect.KClass

/**
 * Only the subclasses are parcelable and declare a CREATOR; the sealed base has none, so the lint
 * check is silenced.
 */
@SuppressLint("ParcelCreator")
sealed class LoyaltyProgramDestinations: Destination<LoyaltyProgramDestinations>() {

    /**
     * Every subclass reports the sealed base as its graph class, so all of them share one graph
     * key.
     */
    override fun graphClass(): KClass<LoyaltyProgramDestinations> = LoyaltyProgramDestinations::class

    /**
     * Writing nothing is enough here because the creator hands back this same object, which keeps
     * its identity after a restore.
     */
    object ProgramsListDestination : LoyaltyProgramDestinations() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramsListDestination> = creator { ProgramsListDestination }
    }

    class ScanBarcodeDestination(val scanScreenState: ScanScreenState) : LoyaltyProgramDestinations() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(scanScreenState, flags)
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScanBarcodeDestination> = creator {
                // The non-null assertion throws if the parcel held null at this position.
                ScanBarcodeDestination(it.readParcelable(ScanScreenState::class.java.classLoader)!!)
            }
        }
    }

    class EnlargedBarcodeDestination(val scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>) : LoyaltyProgramDestinations() {
        override fun describeContents(): Int = 0
        /**
         * The Pair is written as a single Serializable value rather than field by field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(scannedBarcodeData)
        companion object {
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR: Parcelable.Creator<EnlargedBarcodeDestination> = creator {
                // The cast is unchecked, so the element types are not verified here, and a
                // mismatch appears only when first or second is used.
                EnlargedBarcodeDestination(it.readSerializable() as Pair<String, JalroviaBarcodeFormat>)
            }
        }
    }

    object LoyaltyDashboardDestination : LoyaltyProgramDestinations() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyDashboardDestination> = creator { LoyaltyDashboardDestination }
    }

    class ManualEntryDestination(val manualEntryScreenState: ManualEntryScreenState) : LoyaltyProgramDestinations() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(manualEntryScreenState, flags)
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ManualEntryDestination> = creator {
                ManualEntryDestination(it.readParcelable(ManualEntryScreenState::class.java.classLoader)!!)
            }
        }
    }

    /**
     * presentAsConfirmation defaults to false when it is not given.
     */
    class MembershipDetailsDestination(
        val membership: LoyaltyProgramMembership,
        val presentAsConfirmation: Boolean = false,
    ) : LoyaltyProgramDestinations() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(membership, flags)
            // The Boolean is stored as an Int, 1 for true and 0 for false.
            dest.writeInt(if (presentAsConfirmation) 1 else 0)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MembershipDetailsDestination> = creator {
                // Fields must be read in the order they were written, membership first and then
                // the flag. Any Int other than 1 reads back as false.
                MembershipDetailsDestination(
                    it.readParcelable(LoyaltyProgramMembership::class.java.classLoader)!!,
                    it.readInt() == 1,
                )
            }
        }
    }
}

/** A creator reading one destination with [read] (fields in the order writeToParcel wrote them). */
private inline fun <reified T : LoyaltyProgramDestinations> creator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        // Each parcel is delegated to the supplied read lambda. It is crossinline because it is
        // called from inside this object rather than directly.
        override fun createFromParcel(source: Parcel): T = read(source)
        // Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
