/*
 * A mutable data row of six public strings with no behaviour; the three amount fields are text,
 * not numbers.
 */
package model;

/**
 * One passbook entry (ItemAdapter type 10).
 */
public class TransactionItem {
    public String previousAmount;
    public String amount;
    public String currentAmount;
    public String transactionType;
    public String transactionNote;
    public String insertDate;
}
