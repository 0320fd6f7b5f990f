/*
 * Pairs a questionId with a value; both are required, non-null strings.
 */
package app.graphql.types

data class QuestionInput(
    val questionId: String,
    val value: String,
)
