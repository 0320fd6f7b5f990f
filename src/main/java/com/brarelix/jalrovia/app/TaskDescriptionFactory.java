/*
 * Passes the label, icon resource id and background color unchanged to the TaskDescription
 * constructor.
 */
package com.brarelix.jalrovia.app;

import android.app.ActivityManager;

public abstract class TaskDescriptionFactory {
  public static ActivityManager.TaskDescription create(String label, int iconRes, int background) {
    return new ActivityManager.TaskDescription(label, iconRes, background);
  }
}
