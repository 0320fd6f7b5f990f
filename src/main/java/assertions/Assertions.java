/*
 * Static checks that throw the JTS AssertionFailedException when a condition fails, adding an
 * optional caller message after a colon.
 */
package assertions;

import org.locationtech.jts.util.AssertionFailedException;

public abstract class Assertions {
  public static void assertEquals(Object expected, Object actual) {
    assertEquals(expected, actual, null);
  }

  public static void assertEquals(Object expected, Object actual, String messageIfError) {
    // actual must be non-null because equals is called on it; with expected 3, actual 4 and
    // message "size" the text is "Expected 3 but encountered 4: size".
    if (!actual.equals(expected)) {
      throw new AssertionFailedException(
        "Expected " + expected + " but encountered " + actual + (messageIfError != null ? (": " + messageIfError) : ""));
    }
  }

  public static void assertTrue(boolean value) {
    assertTrue(value, null);
  }

  public static void assertTrue(boolean value, String messageIfError) {
    if (!value) {
      if (messageIfError == null) {
        throw new AssertionFailedException();
      } else {
        throw new AssertionFailedException(messageIfError);
      }
    }
  }

  public static void failUnreachable() {
    failUnreachable(null);
  }

  public static void failUnreachable(String messageIfError) {
    // Throws on every call, so callers can place it in branches the logic should exclude.
    throw new AssertionFailedException("Should never reach here" + (messageIfError != null ? (": " + messageIfError) : ""));
  }
}
