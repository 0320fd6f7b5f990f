package app.featureflags.model

import featureflags.WebViewClientSetup

/** The remote features loaded in one request. */
data class FeatureList(val features: List<WebViewClientSetup>)
