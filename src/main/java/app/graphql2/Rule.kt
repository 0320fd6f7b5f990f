package app.graphql2

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Condition
import featureflags.Variant

/** A loaded remote feature rule: when [condition] holds, one of [results] applies. */
data class Rule(val condition: Condition, val results: List<Variant>)
