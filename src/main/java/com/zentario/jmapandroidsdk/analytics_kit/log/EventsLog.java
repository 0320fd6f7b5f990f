/*
 * Gson root of the analytics log tree, holding the list of customers under the key "customers".
 */
package com.zentario.jmapandroidsdk.analytics_kit.log;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsLog {

    /**
     * Stays null until setCustomers is called, because this class fills the list only through that
     * setter.
     */
    @SerializedName("customers")
    private List<CustomerLog> customers = null;

    public List<CustomerLog> getCustomers() {
        return customers;
    }

    public void setCustomers(List<CustomerLog> customers) {
        this.customers = customers;
    }

}
