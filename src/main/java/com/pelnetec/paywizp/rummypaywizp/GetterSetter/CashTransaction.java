/*
 * Plain record of eight public String fields, amount and date included, all null until a caller
 * assigns them.
 */
package com.pelnetec.paywizp.rummypaywizp.GetterSetter;

public class CashTransaction {

    public String id;
    public String orderId;
    public String transactionId;
    public String date;
    public String amount;
    public String paymentMode;
    public String status;
    public String chipType;

    public CashTransaction() {
    }
}
