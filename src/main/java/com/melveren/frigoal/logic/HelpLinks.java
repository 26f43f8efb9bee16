package com.melveren.frigoal.logic;

/**
 * Addresses of the app's help pages.
 */
public final class HelpLinks {

    public static String helpUrl = "http://m.app.example/help?source=Android";
}
