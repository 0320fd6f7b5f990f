/*
 * List item built from a header key, passing null as ListItem's second argument.
 */
package com.brarelix.jalrovia.stores.ui;

public final class StoreSectionHeader extends ListItem
{
  public StoreSectionHeader(String headerKey) {
    super(headerKey, null);
  }

}
