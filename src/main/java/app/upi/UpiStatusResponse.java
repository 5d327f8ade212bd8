/*
 * Maps the reply's "items" array to a list of UpiTransaction, one per payment.
 */
package app.upi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The payments of an order: {"items":[...]}.
 */
public class UpiStatusResponse {
    @SerializedName("items")
    public List<UpiTransaction> transactions;
}
