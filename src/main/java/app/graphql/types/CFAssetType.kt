/*
 * Exposes an Apollo object-type descriptor named "CFAsset", with no interfaces listed.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class CFAssetType {
    companion object {
        val type = ObjectType.Builder("CFAsset").build()
    }
}
