/*
 * Replacement for the app's servers: the data the server answers from. It is read from the class
 * path resource data/server-data.json, or from the folder stubs/server/data (relative to the
 * working directory) when that exists. Files under media/ of the same folder are served as the
 * images and videos the data names.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class ServerData {

    private static final String FOLDER = "stubs/server/data";
    private static final String RESOURCE = "data/";

    final JsonObject root;

    private ServerData(JsonObject root) {
        this.root = root;
    }

    static ServerData load() {
        byte[] bytes = read("server-data.json");
        if (bytes == null) {
            throw new IllegalStateException("server-data.json not found in " + FOLDER + " nor on the class path at " + RESOURCE);
        }
        return new ServerData(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A file of the data folder (e.g. "media/clip.mp4"), or null when there is none. */
    static byte[] read(String name) {
        if (name.contains("..")) {
            return null;
        }
        try {
            File file = new File(FOLDER, name);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    return readAll(in);
                }
            }
            InputStream in = ServerData.class.getClassLoader().getResourceAsStream(RESOURCE + name);
            if (in != null) {
                try {
                    return readAll(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    JsonArray array(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonObject channel(String id) {
        for (JsonElement e : array("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (id != null && (id.equals(StubServer.str(c, "i")) || id.equals(StubServer.str(c, "cci")))) {
                return c;
            }
        }
        return null;
    }

    JsonObject news(String id) {
        for (JsonElement e : array("news")) {
            JsonObject n = e.getAsJsonObject();
            if (id != null && id.equals(StubServer.str(n, "id"))) {
                return n;
            }
        }
        return null;
    }
}
