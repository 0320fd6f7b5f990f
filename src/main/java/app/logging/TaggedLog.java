/*
 * Wraps Android logging behind named tags: each method prefixes the name with "TRuntime." and
 * checks Log.isLoggable for its level before doing anything, so messages for disabled levels are
 * never formatted. Debug and info messages are formatted with String.format and sent to Log.
 * Warnings go to v0_2.f after formatting, and errors go to v0_2.e with the message passed
 * unformatted.
 */
package app.logging;

import android.util.Log;

import io.sentry.android.core.v0_2;

public abstract class TaggedLog {

  public static void debug(String name, String message, Object param1) {
    String tag = tagFor(name);
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, String.format(message, param1));
    }
  }

  public static void debugArgs(String name, String message, Object... args) {
    String tag = tagFor(name);
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, String.format(message, args));
    }
  }

  public static void error(String name, String message, Throwable throwable) {
    String tag = tagFor(name);
    if (Log.isLoggable(tag, Log.ERROR)) {
      v0_2.e(tag, message, throwable);
    }
  }

  private static String tagFor(String name) {
    return "TRuntime." + name;
  }

  public static void info(String name, String message, Object param1) {
    String tag = tagFor(name);
    if (Log.isLoggable(tag, Log.INFO)) {
      Log.i(tag, String.format(message, param1));
    }
  }

  public static void warn(String name, String message, Object param1) {
    String tag = tagFor(name);
    if (Log.isLoggable(tag, Log.WARN)) {
      v0_2.f(tag, String.format(message, param1));
    }
  }
}
