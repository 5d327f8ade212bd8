/*
 * Plain holder of two strings, with no behaviour of its own.
 */
package com.briderel.sarain.mainproject;

/**
 * One result row: the game name and its result.
 */
public class StarlineResult {
    public String gameName;
    public String openResult;
}
