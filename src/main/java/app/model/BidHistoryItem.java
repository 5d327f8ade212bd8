/*
 * A plain holder of text fields for one bid row, with no logic of its own.
 */
package app.model;

/**
 * One row of a bid history list (ItemAdapter type 11).
 */
public class BidHistoryItem {
    public String gameName;
    public String session;
    public String digit;
    public String points;
    public String date;
}
