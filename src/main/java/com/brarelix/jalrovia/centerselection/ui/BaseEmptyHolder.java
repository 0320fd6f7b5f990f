/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.brarelix.jalrovia.centerselection.ui;

public abstract class BaseEmptyHolder {
}
