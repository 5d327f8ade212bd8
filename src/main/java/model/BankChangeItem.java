/*
 * A mutable data row of public fields: five text fields and two integer status values, with no
 * behaviour.
 */
package model;

/**
 * One row of the bank change history (ItemAdapter type 7).
 */
public class BankChangeItem {
    public String bankName;
    public String accountHolderName;
    public String accountNumber;
    public String ifscCode;
    public String insertDate;
    public int verificationStatus;
    public int activeBanking;
}
