// Stand-in for the app's content server (http://127.0.0.1:8765 in the url_* strings): a local JDK
// HttpServer that lists the placeholder images under stubs/server/files and serves their bytes.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ContentServer {

    public static final int DEFAULT_PORT = 8765;
    /** The lists the app asks for; each is the folder files/<name>/. */
    public static final List<String> LISTS = Arrays.asList("template", "rtemplate", "sticker", "texture");

    /** Folder holding one sub-folder per list; -Dcontentserver.files overrides it. */
    public final File root = new File(System.getProperty("contentserver.files", "stubs/server/files"));

    /** The server this JVM runs, once started. */
    public static ContentServer running;

    /** Starts the server on 127.0.0.1:8765, or returns the one already running (tests share it). */
    public static synchronized ContentServer start() {
        if (running != null) return running;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", DEFAULT_PORT), 0);
            running = new ContentServer();
            s.createContext("/", running::handle);
            s.start();
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers /<list> with its JSON url list and /files/<list>/<file> with the image bytes; else 404. */
    void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes(); // drain any POST body
        String[] parts = ex.getRequestURI().getPath().split("/");
        byte[] body = null;
        String type = null;
        if (parts.length == 2 && LISTS.contains(parts[1])) {
            String[] names = new File(root, parts[1]).list();
            StringBuilder json = new StringBuilder("{\"data\":[");
            if (names != null) {
                Arrays.sort(names);
                for (String n : names) {
                    if (n.startsWith(".")) continue; // e.g. .gitkeep
                    if (json.charAt(json.length() - 1) == '}') json.append(',');
                    json.append("{\"url\":\"http://127.0.0.1:").append(DEFAULT_PORT)
                            .append("/files/").append(parts[1]).append('/').append(n).append("\"}");
                }
            }
            body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else if (parts.length == 4 && parts[1].equals("files") && LISTS.contains(parts[2])
                && !parts[3].startsWith(".")) { // no "..", no hidden files
            File f = new File(new File(root, parts[2]), parts[3]);
            if (f.isFile()) {
                body = Files.readAllBytes(f.toPath());
                type = "image/png";
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
