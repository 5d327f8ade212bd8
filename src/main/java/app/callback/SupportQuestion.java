/*
 * Plain data for one support question: its id, title and answer text.
 */
package app.callback;

/**
 * One support question offered when a ticket is opened.
 */
public class SupportQuestion {
    public String id;
    public String title;
    public String answer;
}
