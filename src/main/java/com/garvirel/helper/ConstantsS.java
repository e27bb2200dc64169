package com.garvirel.helper;

/**
 * The helper library's shared values.
 */
public class ConstantsS {

    /**
     * The translation URL template, read once from the settings file by FileUtils: "##" stands for
     * the source language, "**" for the target, and the sentence is appended.
     */
    public static String sTransUrl = "";
}
