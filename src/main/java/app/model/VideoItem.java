/*
 * Plain holder of one video's title and the link it plays from.
 */
package app.model;

/**
 * One how-to-play video (ItemAdapter type 3).
 */
public class VideoItem {
    public String title;
    public String videoLink;
}
