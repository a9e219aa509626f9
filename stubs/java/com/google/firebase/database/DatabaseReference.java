// Stand-in for Firebase Realtime Database's DatabaseReference: reads a location as JSON from <standin.server>db/<path>.json.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DatabaseReference {
    private static final Executor READER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FirebaseDatabase");
        thread.setDaemon(true);
        return thread;
    });

    /** Path below the root, without leading or trailing '/'; "" for the root. */
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Only leading and trailing slashes are stripped here; Firebase's child also throws a
     * DatabaseException for a path with characters it forbids, such as '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Every read goes over HTTP, with no cache or offline data, and any failure, a lost
        // connection included, reaches onCancelled; Firebase instead waits for a connection and
        // calls onCancelled only when the server refuses the read.
        READER.execute(() -> {
            try {
                final DataSnapshot snapshot = new DataSnapshot(getKey(), read());
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                final DatabaseError error = DatabaseError.fromException(e);
                main.post(() -> listener.onCancelled(error));
            }
        });
    }

    private JsonElement read() throws IOException {
        String base = System.getProperty("standin.server");
        if (base == null || base.isEmpty()) {
            throw new IOException("No database server is set (standin.server)");
        }
        StringBuilder url = new StringBuilder(base.endsWith("/") ? base : base + "/").append("db/");
        if (!path.isEmpty()) {
            for (String segment : path.split("/")) {
                url.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20")).append('/');
            }
            url.setLength(url.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.append(".json").toString()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Database answered " + connection.getResponseCode() + " for /" + path);
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
