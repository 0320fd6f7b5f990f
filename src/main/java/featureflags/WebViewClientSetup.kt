package featureflags

import app.graphql2.Rule

/** A remote feature as loaded: its value type, key, default value and rules. */
data class WebViewClientSetup(val type: String, val key: String, val defaultValue: Any?, val rules: List<Rule>)
