/*
 * List entry whose label is the same string it passes to ListItem, with null as ListItem's second
 * argument.
 */
package com.brarelix.jalrovia.stores.ui;

import com.brarelix.jalrovia.design.list.Labeled;

public final class StoreItemListEntry extends ListItem
  implements Labeled
{
  private final String key;

  public StoreItemListEntry(String data) {
    super(data, null);
    this.key = data;
  }

  @Override
  public String getLabel() {
    return this.key;
  }

}
