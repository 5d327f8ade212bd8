/*
 * One payment read by Gson; the renamed fields take the reply's "id" and "txn_ref".
 */
package app.upi;

import com.google.gson.annotations.SerializedName;

/**
 * One payment of an order. The amount is in paise.
 */
public class UpiTransaction {
    @SerializedName("id")
    public String txnId;
    /**
     * For example, 10000 here is 100 rupees.
     */
    public long amount;
    @SerializedName("txn_ref")
    public String txnRef;
    public String status;
    public String method;
    /** Null when the gateway leaves it out. */
    public Boolean captured;
}
