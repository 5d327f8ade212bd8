/*
 * Holds one market's name, times, notice and results as text; being Serializable lets the whole
 * row travel inside an Intent extra to the game screen.
 */
package app.model;

import java.io.Serializable;

/**
 * One market row of the home list. It is passed whole to GmesActivity as "mDatagm", so it is
 * Serializable.
 */
public class GameItem implements Serializable {
    public String gameId;
    public String gameName;
    public String openTime;
    public String closeTime;
    public String msg;
    public String msgStatus;
    public String openResult;
    public String closeResult;
    public String webChartUrl;
}
