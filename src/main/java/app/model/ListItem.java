package app.model;

/**
 * One payment of an order. Its fields are not read.
 */
public class ListItem {
}
