/*
 * Plain serializable holder with getters and setters. gameId, _id, gmetype and gameName have only
 * setters. Every field is a string, so points must be parsed wherever they are summed. Equality is
 * by identity, since equals is not overridden.
 */
package com.briderel.sarain.mainproject;

import java.io.Serializable;

/**
 * One bid in a play screen's list: the digit and its points, with the game, session and pana
 * kind it was placed for.
 */
public class GameBid implements Serializable {
    private String digit;
    private String point;
    private String session;
    private String gameId;
    private String _id;
    private String gmetype;
    private String pana;
    private String gameName;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    /**
     * Returned as text; updateTotal in the jackpot screen parses it with Integer.parseInt.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setGmetype(String gmetype) {
        this.gmetype = gmetype;
    }

    public String getPana() {
        return pana;
    }

    public void setPana(String pana) {
        this.pana = pana;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
