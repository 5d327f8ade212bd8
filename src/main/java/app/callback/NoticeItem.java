/*
 * Plain data holder for one notice row: the title on the first line, the message below it.
 */
package app.callback;

/**
 * One notice (ItemAdapter type 1).
 */
public class NoticeItem {
    public String title;
    public String message;
}
