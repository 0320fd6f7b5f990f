/*
 * Abstract ListItem subclass whose constructor passes null for both superclass arguments.
 */
package com.brarelix.jalrovia.stores.ui;

public abstract class StoresBaseFragment extends ListItem {
    protected StoresBaseFragment() {
        super(null, null);
    }
}
