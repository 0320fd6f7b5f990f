/*
 * Evaluates a rule operator against a value by picking a comparator from the runtime type of the
 * given value. Versions, doubles, lists, strings and null each have their own table of operators.
 * Each table maps the operators it supports to a private predicate, and every other operator to a
 * no-op comparator that returns null. This lets evaluate report "not applicable" as null rather
 * than false.
 */
package app.featureflags.rules

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import versioning.Version

private fun isEqualString(
  s: String?,
  o: Any?,
): Boolean = s == o

private fun isNotEqualString(
  s: String?,
  o: Any?,
): Boolean = s != o

private fun isBelow(
  given: Version,
  value: Version,
): Boolean = given < value

private fun isBelowOrEqual(
  given: Version,
  value: Version,
): Boolean = given <= value

/**
 * Sameness is decided by compareTo returning zero, not by equals.
 */
private fun isSameVersion(
  given: Version,
  value: Version,
): Boolean = given.compareTo(value) == 0

private fun isNotSameVersion(
  given: Version,
  value: Version,
): Boolean = given.compareTo(value) != 0

private fun isAbove(
  given: Version,
  value: Version,
): Boolean = given > value

private fun isAboveOrEqual(
  given: Version,
  value: Version,
): Boolean =  given >= value

private fun isEqualTo(
  given: String,
  o: Any?,
): Boolean = given == o

private fun isNotEqualTo(
  given: String,
  o: Any?,
): Boolean = given != o

/**
 * A non-String value yields false, not null. The match is a case-insensitive substring test, so
 * "Beta-Users" contains "beta".
 */
private fun containsIgnoreCase(
  given: String,
  o: Any?,
): Boolean = (o as? String)?.let { other ->
  given.contains(other, ignoreCase = true)
} ?: false

/**
 * The value must be a List, and given is matched by equals against its elements. A list of numbers
 * never holds a String, and any non-list value yields false.
 */
private fun isOneOf(
  given: String,
  o: Any?,
): Boolean = (o as? List<Any?>)?.let { values ->
  given in values
} ?: false


// Returns null when the operator does not apply to the type of the given value.
fun Operator.evaluate(given: Any?, value: Any?): Boolean? = when (given) {
  is Version -> evaluateVersion(given, value)
  is Double -> evaluateNumber(given, value)
  is List<*> -> listComparator(this)(given, value)
  is String -> stringComparator(this)(given, value)
  is String? -> equalityComparator(this)(given, value)
  else -> null
}

/**
 * Only a String value is parsed into a Version. Any other value type gives null, the same signal
 * as an unsupported operator.
 */
private fun Operator.evaluateVersion(given: Version, value: Any?) =
  (value as? String)?.parseVersion()?.let { other ->
    versionComparator(this)(given, other)
  }

/**
 * The value must already be a boxed Double: an Int 3 against a given 3.0 fails the cast and yields
 * null rather than true.
 */
private fun Operator.evaluateNumber(given: Double, value: Any?) =
  (value as? Double)?.let { other ->
    numericComparator(this)(given, other)
  }

private fun listComparator(operator: Operator): (given: List<*>, value: Any?) -> Boolean? {
  return when (operator) {
    Operator.Contains -> ::listContains
    else -> NoOpListComparator
  }
}

/**
 * A null given reaches this table, since null fails every earlier type check but matches String?.
 * Only EqualTo and NotEqualTo apply, so null EqualTo null is true.
 */
private fun equalityComparator(operator: Operator): (given: String?, value: Any?) -> Boolean? {
  return when (operator) {
    Operator.EqualTo -> ::isEqualString
    Operator.NotEqualTo -> ::isNotEqualString
    else -> NoOpStringComparator
  }
}

private fun stringComparator(operator: Operator): (given: String, value: Any?) -> Boolean? {
  return when (operator) {
    Operator.EqualTo -> ::isEqualTo
    Operator.NotEqualTo -> ::isNotEqualTo
    Operator.Contains -> ::containsIgnoreCase
    Operator.IsOneOf -> ::isOneOf
    else -> NoOpStringMatcher
  }
}

private fun numericComparator(operator: Operator): (given: Double, value: Double) -> Boolean? {
  return when (operator) {
    Operator.EqualTo -> ::equalTo
    Operator.NotEqualTo -> ::notEqualTo
    Operator.GreaterThan -> ::greaterThan
    Operator.GreaterThanOrEqualTo -> ::greaterThanOrEqual
    Operator.LessThan -> ::lessThan
    Operator.LessThanOrEqualTo -> ::lessThanOrEqual
    else -> NoOpNumberComparator
  }
}

private fun versionComparator(operator: Operator): (given: Version, value: Version) -> Boolean? {
  return when (operator) {
    Operator.EqualTo -> ::isSameVersion
    Operator.NotEqualTo -> ::isNotSameVersion
    Operator.GreaterThan -> ::isAbove
    Operator.GreaterThanOrEqualTo -> ::isAboveOrEqual
    Operator.LessThan -> ::isBelow
    Operator.LessThanOrEqualTo -> ::isBelowOrEqual
    else -> NoOpVersionComparator
  }
}

private fun String.parseVersion(): Version = Version.parse(this)

private fun greaterThan(d1: Double, d2: Double) = d1 > d2
private fun greaterThanOrEqual(d1: Double, d2: Double) = d1 >= d2
private fun lessThan(d1: Double, d2: Double) = d1 < d2
private fun lessThanOrEqual(d1: Double, d2: Double) = d1 <= d2
private fun equalTo(d1: Double, d2: Double) = d1.compareTo(d2) == 0
private fun notEqualTo(d1: Double, d2: Double) = d1.compareTo(d2) != 0
/**
 * Uses the list's equals-based contains, so an element must match exactly, with no case folding.
 */
private fun listContains(given: List<*>, o: Any?) = given.contains(o)
