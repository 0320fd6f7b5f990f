package com.brarelix.jalrovia.loyaltycardsui.compose.screen

import android.annotation.SuppressLint
import com.brarelix.jalrovia.contentclient.priderel.model.LoyaltyProgramMembership
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ManualEntryScreenState
import com.brarelix.jalrovia.loyaltycardsui.compose.state.ScanScreenState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.Destination
import kotlinx.parcelize.Parcelize
import com.brarelix.jalrovia.common.util.JalroviaBarcodeFormat
import kotlin.reflect.KClass

/**
 * Only the subclasses are parcelized and get a CREATOR; the sealed base has none, so the lint
 * check is silenced.
 */
@SuppressLint("ParcelCreator")
sealed class LoyaltyProgramDestinations: Destination<LoyaltyProgramDestinations>() {

    /**
     * Returns the sealed base for every subclass, so all these destinations report the same graph
     * class.
     */
    override fun graphClass(): KClass<LoyaltyProgramDestinations> = LoyaltyProgramDestinations::class

    @Parcelize
    object ProgramsListDestination : LoyaltyProgramDestinations()

    @Parcelize
    class ScanBarcodeDestination(val scanScreenState: ScanScreenState) : LoyaltyProgramDestinations()

    @Parcelize
    class EnlargedBarcodeDestination(val scannedBarcodeData: Pair<String, JalroviaBarcodeFormat>) : LoyaltyProgramDestinations()

    @Parcelize
    object LoyaltyDashboardDestination : LoyaltyProgramDestinations()

    @Parcelize
    class ManualEntryDestination(val manualEntryScreenState: ManualEntryScreenState) : LoyaltyProgramDestinations()

    @Parcelize
    class MembershipDetailsDestination(
        val membership: LoyaltyProgramMembership,
        val presentAsConfirmation: Boolean = false,
    ) : LoyaltyProgramDestinations()
}
