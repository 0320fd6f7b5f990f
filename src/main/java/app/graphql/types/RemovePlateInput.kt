/*
 * Carries a plate string and its non-null registeredIn string as plate-removal input.
 */
package app.graphql.types

data class RemovePlateInput(val plate: String, val registeredIn: String)
