/*
 * The static initialize method has an empty body, so calling it does nothing.
 */
package com.brarelix.jalrovia.app;

public abstract class AppInitializer {
  public static void initialize() {
  }
}
