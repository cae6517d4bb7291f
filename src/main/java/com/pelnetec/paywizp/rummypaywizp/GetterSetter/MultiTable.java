/*
 * Record of eight public String fields; numeric values such as pointvalue and table_capacity are
 * kept as text and start null.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class MultiTable {
    public String table_id;
    public String table_name;
    public String game_type;
    public String pointvalue;
    public String poolamount;
    public String table_capacity;
    public String table_min_entry;
    public String table_type;

    public MultiTable() {

    }
}
