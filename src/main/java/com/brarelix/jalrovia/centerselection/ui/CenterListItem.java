/*
 * Wraps one string as a labeled list entry; getLabel returns that string unchanged, including null
 * if null was passed in.
 */
package com.brarelix.jalrovia.centerselection.ui;

import com.brarelix.jalrovia.design.list.Labeled;

public final class CenterListItem extends CenterListItem2 implements Labeled {
  private final String text;

  public CenterListItem(String text) {
    this.text = text;
  }

  @Override
  public String getLabel() {
    return text;
  }
}
