// Stand-in for Firebase Remote Config: defaults from an XML resource, values fetched as JSON from <standin.server>config.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FirebaseRemoteConfig");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    /**
     * Activated values live only in memory and are lost on restart; Remote Config keeps them on
     * disk.
     */
    private volatile Map<String, String> active = new HashMap<>();
    /** Values of the last fetch not yet activated, or null. */
    private Map<String, String> fetched;
    /**
     * The settings are stored but never read, so developer mode changes nothing here.
     */
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        setConfigSettings(settings);
        return Tasks.forResult(null);
    }

    /** Reads a <defaultsMap> of <entry><key/><value/></entry> from an XML resource. */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext()
                .getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            defaults.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the defaults resource", e);
        } finally {
            parser.close();
        }
    }

    /** Fetches the server's values; the task fails without a stand-in server or on any I/O error. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The minimum interval is ignored and every call downloads anew, while Remote Config
        // returns its cached values if the last fetch is more recent than the interval.
        return Tasks.call(executor, () -> {
            Map<String, String> values = download();
            synchronized (this) {
                fetched = values;
            }
            return null;
        });
    }

    /** Makes the last fetched values active; the result is false when there were none. */
    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            Map<String, String> values = download();
            synchronized (this) {
                fetched = values;
            }
            return activateFetched();
        });
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    private synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    private static Map<String, String> download() throws IOException {
        String base = System.getProperty("standin.server");
        if (base == null || base.isEmpty()) {
            throw new IOException("No remote config server is set (standin.server)");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
                (base.endsWith("/") ? base : base + "/") + "config").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } catch (org.json.JSONException e) {
            throw new IOException("Remote config sent no JSON object", e);
        } finally {
            connection.disconnect();
        }
    }
}
