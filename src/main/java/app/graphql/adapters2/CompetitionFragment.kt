/*
 * Holds the parsed competition fragment, where every top-level field may be null and each question
 * entry keeps its fragment data inside an Item.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class CompetitionFragment(
    val faqUrl: String?,
    val inCentrePresenceCheck: Boolean?,
    val requiresQrCodeScan: Boolean?,
    val successTitle: String?,
    val successBody: String?,
    val questionsCollection: QuestionsCollection?,
) : Fragment.Data {
    data class QuestionsCollection(
        val items: List<Item?>,
    )

    data class Item(
        val __typename: String,
        val questionFragment: QuestionFragment,
    )
}
