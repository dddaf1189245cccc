package com.siemens.sdk.flow.trm.data.json.fnb;

/**
 * A shop (food and beverage) of the TRM backend's store list, which content may refer to by id.
 */
public class Store {
    private int id;

    public int getId() {
        return id;
    }

}
