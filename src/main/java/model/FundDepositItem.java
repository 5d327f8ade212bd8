/*
 * A mutable data row of five public string fields, amount included as text, with no behaviour.
 */
package model;

/**
 * One row of the deposit history (ItemAdapter type 8).
 */
public class FundDepositItem {
    public String amount;
    public String txnId;
    public String insertDate;
    public String paymentMethod;
    public String fundStatus;
}
