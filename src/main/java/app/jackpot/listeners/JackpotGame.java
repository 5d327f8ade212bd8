/*
 * Plain data holder filled from one result row by JackpotListCallback.
 */
package app.jackpot.listeners;

import java.io.Serializable;

/**
 * One jackpot game (ItemAdapter type 5). It is passed whole as "kingjackpotobject", so it is
 * Serializable.
 */
public class JackpotGame implements Serializable {
    public String gameId;
    public String gameName;
    public String openTime;
    public String closeTime;
    /**
     * Holds the row's open_result.
     */
    public String result;
}
