/*
 * Holds the parsed fields of a store; only sys is non-null, and every other field is null when the
 * response gave no value. Sys, Retailer2 and HeroImageSet2 pair a __typename with the data of a
 * nested fragment. CallsToAction and AnalyticsMetadata carry plain strings.
 */
package app.fragment

import com.apollographql.apollo3.api.Fragment

data class StoreFragment(
    val sys: Sys,
    val slug: String?,
    val title: String?,
    val status: String?,
    val showAt: String?,
    val hideAt: String?,
    val websiteAddress: String?,
    val telephoneNumber: String?,
    val physicalAddress: String?,
    val mapIdentifier: String?,
    val longDescription: String?,
    val shortDescription: String?,
    val retailer: Retailer2?,
    val heroImageSet: HeroImageSet2?,
    val level: String?,
    val priceDescription: String?,
    val landmarkDescription: String?,
    val phoneNumber: String?,
    val callsToAction: List<CallsToAction>?,
    val analyticsMetadata: AnalyticsMetadata?
) : Fragment.Data {

    data class Sys(
        val __typename: String,
        val sysFragment: SysData
    )

    data class Retailer2(
        val __typename: String,
        val retailerFragment: RetailerFragment
    )

    data class CallsToAction(
        val category: String?,
        val address: String?
    )

    data class AnalyticsMetadata(
        val correlationId: String?)

    /**
     * Separate from RetailerFragment.HeroImageSet2, which names its type field typename.
     * StoreFragmentAdapter reads and writes this one.
     */
    data class HeroImageSet2(
        val __typename: String,
        val heroImageSetFragment: HeroImageSetFragment
    )
}
