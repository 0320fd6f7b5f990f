/*
 * Calls evaluate on Operator values with the condition value on the left and the given value on
 * the right. The result is true, false, or null when the pair cannot be compared. The left version
 * is parsed with SemanticVersion and compared by precedence against the string on the right;
 * numbers, strings, lists and nulls follow their own rules.
 */
package com.brarelix.jalrovia.featuremanagement.remote.business.extension

import com.brarelix.jalrovia.featuremanagement.remote.data.model.Operator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import semver.SemanticVersion

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OperatorsTest {

    /**
     * Only the left operand is parsed; the right stays a String, so evaluate must parse it itself.
     */
    private fun version(text: String) = SemanticVersion.parse(text)

    @Test
    fun versionsCompareBySemanticPrecedence() {
        // The condition is the left operand: "5.2.0 < 5.10.1" compares numbers, not text.
        assertEquals(true, Operator.LessThan.evaluate(version("5.2.0"), "5.10.1"))
        assertEquals(false, Operator.GreaterThanOrEqualTo.evaluate(version("5.2.0"), "5.10.1"))
        // A prerelease ranks below its release.
        assertEquals(true, Operator.LessThan.evaluate(version("1.0.0-beta.2"), "1.0.0"))
        // Numeric prerelease identifiers compare as numbers, 2 before 11, which text order would
        // reverse.
        assertEquals(true, Operator.LessThan.evaluate(version("1.0.0-beta.2"), "1.0.0-beta.11"))
        // A missing patch counts as 0 and build metadata "+build7" is ignored, so 2.1 equals
        // 2.1.0+build7.
        assertEquals(true, Operator.EqualTo.evaluate(version("2.1"), "2.1.0+build7"))
        // A given value that is no version does not match either way.
        assertNull(Operator.EqualTo.evaluate(version("2.1.0"), "latest"))
    }

    @Test
    fun numbersStringsAndListsFollowTheirOperators() {
        assertEquals(true, Operator.GreaterThan.evaluate(5.0, 3.0))
        assertEquals(false, Operator.LessThanOrEqualTo.evaluate(5.0, 3.0))
        // A number against a string gives null; "3" is not converted to a number.
        assertNull(Operator.GreaterThan.evaluate(5.0, "3"))
        // Contains on strings ignores case: "ROVIA" is found in "Jalrovia".
        assertEquals(true, Operator.Contains.evaluate("Jalrovia", "ROVIA"))
        assertEquals(true, Operator.IsOneOf.evaluate("nsw", listOf("vic", "nsw")))
        assertEquals(false, Operator.IsOneOf.evaluate("qld", listOf("vic", "nsw")))
        // With a list on the left, Contains tests list membership.
        assertEquals(true, Operator.Contains.evaluate(listOf("beta", "staff"), "staff"))
        // Ordering operators give null for two strings rather than comparing them as text.
        assertNull(Operator.GreaterThan.evaluate("a", "b"))
        assertEquals(true, Operator.EqualTo.evaluate(null, null))
        // Two nulls are equal, while null against a value is unequal rather than null.
        assertEquals(true, Operator.NotEqualTo.evaluate(null, "x"))
    }
}
