/*
 * Exposes the RewardsSummary schema object type as a companion value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class RewardsSummaryType {
  companion object {
    val type: ObjectType = ObjectType.Builder("RewardsSummary")
        .build()
  }
}
