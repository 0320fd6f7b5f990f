/*
 * Holds a question's fields as Fragment.Data: a required sys id, optional slug and titles, and
 * optional answers, each wrapping an AnswerFragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class QuestionFragment(
  val sys: Sys,
  val slug: String?,
  val title: String?,
  val subtitle: String?,
  val answersCollection: AnswersCollection?,
) : Fragment.Data {
  data class Sys(
    val id: String,
  )

  data class AnswersCollection(
    val items: List<Item?>,
  )

  data class Item(
    val __typename: String,
    val answerFragment: AnswerFragment,
  )
}
