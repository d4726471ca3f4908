/*
 * Reads the share configuration into a JSONObject once, on the first getInstance, and answers both
 * questions from it; when the file is absent or unreadable each answer falls back to its default.
 */
package com.uc108.mobile.ctsharesdk.tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads assets/ctshareconfig.json: "usable" and the "plugins" to load. Without the file, sharing
 * is usable through the ShareSDK plugin.
 */
public class ShareJsonReader {
    private static final String DEFAULT_PLUGIN = "com.uc108.mobile.ctsharesdk.sharesdk.CtShareSDKMethod";
    private static ShareJsonReader instance;
    private JSONObject config;

    /**
     * Created lazily under the class lock, so the file is read at most once per process and later
     * edits to it are not seen.
     */
    public static synchronized ShareJsonReader getInstance() {
        if (instance == null) {
            instance = new ShareJsonReader();
        }
        return instance;
    }

    private ShareJsonReader() {
        // Loaded as a class-path resource; a null stream means there is no file, leaving config
        // null so the defaults apply.
        InputStream in = ShareJsonReader.class.getResourceAsStream("/assets/ctshareconfig.json");
        if (in == null) {
            return;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
            config = new JSONObject(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUsable() {
        // Only an explicit "usable": false disables sharing; a missing file, a failed parse or a
        // missing key all count as usable.
        return config == null || config.optBoolean("usable", true);
    }

    public List<String> getSharePlugins() {
        List<String> plugins = new ArrayList<>();
        JSONArray array = config == null ? null : config.optJSONArray("plugins");
        // The default plugin is used only when there is no "plugins" array; an empty array yields
        // an empty list, with no default added.
        if (array == null) {
            plugins.add(DEFAULT_PLUGIN);
            return plugins;
        }
        for (int i = 0; i < array.length(); i++) {
            // optString gives a non-string entry as its text form.
            plugins.add(array.optString(i));
        }
        return plugins;
    }
}
