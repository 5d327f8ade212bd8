/*
 * Wraps the list of payments that one order has, read from items.
 */
package app.model;

import java.util.List;

/**
 * The payments of an order.
 */
public class ListResponse {
    public List<ListItem> items;
}
