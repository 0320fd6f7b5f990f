/*
 * Holds a single shared constant, TODAY_VIEW_TYPE, equal to 6.
 */
package com.brarelix.jalrovia.today.ui;

public abstract class TodayConstants {
    public static final int TODAY_VIEW_TYPE = 6;
}
