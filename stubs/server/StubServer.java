/*
 * Stand-in for the app's servers (the FAQ site, the sync API, the map images and the sign-in),
 * written for this project from the app's calls. One HTTPS server on 127.0.0.1, ports 443 and 444,
 * whatever host name the request names; stubs/hosts points the app's hosts here. It does the work
 * from the files in stubs/data and stubs/maps. Run by stubs/start.sh:
 *   java StubServer.java <keystore> <password> <stubs folder>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final Pattern DATE = Pattern.compile("\"dateCreated\"\\s*:\\s*\"([^\"]*)\"");
    private static Path stubs;

    public static void main(String[] args) throws Exception {
        char[] password = args[1].toCharArray();
        stubs = Path.of(args[2]);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        for (int port : new int[]{443, 444}) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StubServer::handle);
            server.start();
        }
        System.out.println("stub server listening on 127.0.0.1:443 and :444");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/mobileapi/index.php/api/MobileFaqs")) {
                send(exchange, 200, "application/json", Files.readAllBytes(stubs.resolve("data/faqs.json")));
            } else if (path.startsWith("/userssyncapi/api/GetPublishedComments/")) {
                send(exchange, 200, "application/json", publishedAfter("data/comments.jsonl", last(path)));
            } else if (path.startsWith("/userssyncapi/api/GetPublishedBookIntro/")) {
                send(exchange, 200, "application/json", publishedAfter("data/bookintros.jsonl", last(path)));
            } else if (path.startsWith("/Maps/") && Files.isRegularFile(stubs.resolve("maps").resolve(last(path)))) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(stubs.resolve("maps").resolve(last(path))));
            } else if (path.equals("/token") && exchange.getRequestMethod().equals("POST")) {
                // The sign-in is a purchase check: this stand-in refuses every sign-in.
                exchange.getRequestBody().readAllBytes();
                send(exchange, 400, "application/json",
                        "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The JSON array of the file's entries (one a line) dated after the moment given as
     * yyyyMMddHHmmss; an empty body when there is none.
     */
    private static byte[] publishedAfter(String file, String moment) throws IOException {
        List<String> newer = new ArrayList<>();
        for (String line : Files.readAllLines(stubs.resolve(file), StandardCharsets.UTF_8)) {
            Matcher date = DATE.matcher(line);
            if (date.find() && date.group(1).replaceAll("\\D", "").substring(0, 14).compareTo(moment) > 0)
                newer.add(line);
        }
        String body = newer.isEmpty() ? "" : "[" + String.join(",", newer) + "]";
        return body.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
