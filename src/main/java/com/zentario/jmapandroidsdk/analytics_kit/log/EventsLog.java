package com.zentario.jmapandroidsdk.analytics_kit.log;

import M4.c_2;

import java.util.List;

/**
 * Top of the log tree. Customers stays null until setCustomers is called.
 */
public class EventsLog {

    @c_2("customers")
    private List<CustomerLog> customers = null;

    public List<CustomerLog> getCustomers() {
        return customers;
    }

    public void setCustomers(List<CustomerLog> customers) {
        this.customers = customers;
    }

}
