/*
 * Defines the CFEntryTodayItemEntry union with five member types; the offer member is read from
 * CfOfferType's definition field rather than a type field.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

abstract class CFEntryTodayItemEntryType {
  companion object {
    val type: UnionType = UnionType("CFEntryTodayItemEntry",
        CFEventType.type,
        CFNewsType.type,
        CfOfferType.definition,
        CFStoreType.type,
        SGGenericTodayItemEntryType.type)
  }
}
