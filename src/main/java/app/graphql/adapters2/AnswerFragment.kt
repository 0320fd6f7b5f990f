/*
 * Fragment data with a required sys id and nullable slug, title, subtitle.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Fragment

data class AnswerFragment(
  val sys: Sys,
  val slug: String?,
  val title: String?,
  val subtitle: String?,
) : Fragment.Data {
  data class Sys(
    val id: String,
  )
}
