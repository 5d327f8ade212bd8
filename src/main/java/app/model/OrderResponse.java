/*
 * Holds only the new order's id, taken from the reply's "id" key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's new order.
 */
public class OrderResponse {
    @SerializedName("id")
    public String orderId;
}
