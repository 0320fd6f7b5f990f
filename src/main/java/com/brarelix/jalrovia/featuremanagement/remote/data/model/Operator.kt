/*
 * Lists the comparison and logical operators used by conditions. The @Json names set the JSON
 * form, and value gives the same strings to fromValue.
 */
package com.brarelix.jalrovia.featuremanagement.remote.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Operator(val value: String) {

    @Json(name = "true") TRUE(value = "true"),
    @Json(name = "contains") Contains(value = "contains"),
    @Json(name = "isOneOf") IsOneOf(value = "isOneOf"),
    @Json(name = "==") EqualTo(value = "=="),
    @Json(name = "!=") NotEqualTo(value = "!="),
    @Json(name = ">") GreaterThan(value = ">"),
    @Json(name = ">=") GreaterThanOrEqualTo(value = ">="),
    @Json(name = "<") LessThan(value = "<"),
    @Json(name = "<=") LessThanOrEqualTo(value = "<="),
    @Json(name = "and") And(value = "and"),
    @Json(name = "or") Or(value = "or"),
    @Json(name = "not") Not(value = "not");

    companion object {
        fun fromValue(string: String): Operator {
            // An unmatched string throws NoSuchElementException, so a bad operator fails the whole
            // condition.
            return values().first { it.value == string }
        }
    }
}
