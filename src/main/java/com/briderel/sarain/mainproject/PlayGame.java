/*
 * Two plain fields copied from the opened GameItem, with no logic.
 */
package com.briderel.sarain.mainproject;

/**
 * The game a play screen places bids on, filled from the model the screen was opened with.
 */
public class PlayGame {
    public String id;
    public String name;
}
