package com.garvirel.helper;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the helper library's settings file, shipped in the app's assets.
 */
public class FileUtils {

    public static final String SETTINGS_FILE = "translate_url.txt";

    /**
     * The translation URL template: the settings file's first line, or "" when it can't be read.
     */
    public static String getData(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
