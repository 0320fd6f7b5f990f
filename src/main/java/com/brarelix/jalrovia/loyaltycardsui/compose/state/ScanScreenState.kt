/*
 * Tells the scan screen whether it is updating an existing membership or adding one, in a
 * Parcelable form that can be saved and restored. UpdateMembership carries the whole membership
 * and derives the program from it, while AddMembership carries only a program, which may be null.
 * ManualEntryScreenState.create reads this mode to pick its own matching subclass.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.state

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgram
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership

/**
 * Only the two subclasses carry a CREATOR, because the abstract base is never created from a
 * parcel.
 */
@SuppressLint("ParcelCreator")
sealed class ScanScreenState : Parcelable {

    abstract val loyaltyProgram: LoyaltyProgram?

    class UpdateMembership(val membership: LoyaltyProgramMembership) : ScanScreenState() {
        override val loyaltyProgram: LoyaltyProgram?
            get() = membership.loyaltyProgram
        override fun describeContents(): Int {
            return 0
        }

        // Writes only the membership; ScanUpdateMembershipCreator reads that single value back.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(membership, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpdateMembership> = ScanUpdateMembershipCreator()
        }

        internal class ScanUpdateMembershipCreator : Parcelable.Creator<UpdateMembership> {
            override fun createFromParcel(source: Parcel): UpdateMembership {
                // The !! fails if this slot holds null, but writeToParcel never writes a null
                // membership.
                return UpdateMembership(source
                    .readParcelable(UpdateMembership::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<UpdateMembership?> {
                return arrayOfNulls(size)
            }
        }
    }

    class AddMembership(override val loyaltyProgram: LoyaltyProgram?
    ) : ScanScreenState() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(loyaltyProgram, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddMembership> = ScanAddMembershipCreator()
        }

        internal class ScanAddMembershipCreator : Parcelable.Creator<AddMembership> {
            override fun createFromParcel(source: Parcel): AddMembership {
                // There is no !! here, because a null program is valid and comes back as null.
                return AddMembership(source
                    .readParcelable<LoyaltyProgram>(AddMembership::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<AddMembership?> {
                return arrayOfNulls(size)
            }
        }
    }

}
