/*
 * Holds a competition's presence and scan flags, text, FAQ link and questions; only the two flags
 * are non-null.
 */
package com.brarelix.jalrovia.contentclient.common.model

import app.graphql.adapters2.CompetitionFragment

data class Competition(
    val isPresenceRequired: Boolean,
    val isScanRequired: Boolean,
    val title: String?,
    val body: String?,
    val faqURL: String?,
    val questionsCollection: CompetitionFragment.QuestionsCollection?
)
