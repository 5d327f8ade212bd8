/*
 * Plain holder of one ticket message, its sender and its date as text.
 */
package app.model;

/**
 * One message of a support ticket (ItemAdapter type 0). sender is "user" or "admin".
 */
public class ChatMessage {
    public String message;
    public String sender;
    public String date;
}
