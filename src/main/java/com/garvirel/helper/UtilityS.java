package com.garvirel.helper;

import com.raldabex.helper.Utility;

/**
 * The helper library's name for the app's Utility, whose members it calls.
 */
public class UtilityS {

    public static Utility getInstance() {
        return Utility.getInstance();
    }
}
