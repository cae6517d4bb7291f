/*
 * Record of ten public String fields, with amount and round_no kept as text; the empty constructor
 * leaves each one null for callers to fill.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class Transaction {

    public String id;
    public String game_transaction_id;
    public String table_id;
    public String table_name;
    public String round_no;
    public String game_type;
    public String transaction_date;
    public String amount;
    public String status;
    public String record_status;

    public Transaction() {
    }
}
