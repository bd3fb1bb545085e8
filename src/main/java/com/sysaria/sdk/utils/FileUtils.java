package com.sysaria.sdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
    /**
     * The named asset's text (UTF-8) as a JSONObject; null when the asset is missing or is not a
     * JSON object.
     */
    public static JSONObject getJSONObjectForFile(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while (null != (line = reader.readLine())) {
                // readLine drops line ends; the '\n' keeps lines apart in the text.
                text.append(line).append('\n');
            }
            // An empty asset or a top-level array fails here and yields null.
            return new JSONObject(text.toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
