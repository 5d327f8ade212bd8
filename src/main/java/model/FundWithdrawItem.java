/*
 * A mutable data row of nine public string fields with no behaviour; the request amount is held as
 * text, so any arithmetic needs parsing first.
 */
package model;

/**
 * One row of the withdraw history (ItemAdapter type 9).
 */
public class FundWithdrawItem {
    public String requestAmount;
    public String requestNumber;
    public String bankName;
    public String accountHolderName;
    public String accountNumber;
    public String ifscCode;
    public String insertDate;
    public String requestStatus;
    public String paymentMethod;
}
