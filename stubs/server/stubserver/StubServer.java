// Replacement for the vendor's API server, which can't be had here: the endpoints the app calls,
// served from small JSON files in a data folder (stubs/ by default). Counts, mails and messages are
// kept in memory and logged. Run: StubServer PORT [DATA_FOLDER]
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final File data;
    private final HttpServer server;
    private final JsonNode users, books, apps, popups;
    private final ArrayNode messages = JSON.createArrayNode();

    public StubServer(int port, File data) throws IOException {
        this.data = data;
        users = read("users.json");
        books = read("books.json");
        apps = read("apps.json");
        popups = read("popups.json");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        String data = args.length > 1 ? args[1] : "stubs";
        new StubServer(Integer.parseInt(args[0]), new File(data));
        System.out.println("Stub server on http://127.0.0.1:" + args[0] + " serving " + data);
    }

    public void stop() {
        server.stop(0);
    }

    /** A data file's JSON, or null when the folder lacks it. */
    private JsonNode read(String name) throws IOException {
        File file = new File(data, name);
        return file.exists() ? JSON.readTree(file) : null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println(exchange.getRequestMethod() + " " + path);
        if (exchange.getRequestMethod().equals("GET")) {
            image(exchange, path);
            return;
        }
        if (!exchange.getRequestHeaders().containsKey("APIKey") && (path.startsWith("/api/PushInfoDetails/")
                || path.equals("/api/Public/v2/AudioBooks/ForgotPassword") || path.equals("/api/Public/v2/Update/FV/PDFBooks"))) {
            reply(exchange, 401, message("APIKey required"));
            return;
        }
        JsonNode body = JSON.readTree(exchange.getRequestBody());
        switch (path) {
            case "/api/Public/v2/Login/AudioBooks":
                reply(exchange, 200, login(body));
                break;
            case "/api/Public/v2/AudioBooks/ForgotPassword":
                reply(exchange, 200, forgotPassword(body));
                break;
            case "/pubmed/ContactUs":
                reply(exchange, 200, contactUs(body));
                break;
            case "/api/PushInfoDetails/PushInfoDetails/List":
                ArrayNode published = JSON.createArrayNode();
                for (JsonNode popup : popups == null ? JSON.createArrayNode() : popups) {
                    if (popup.path("Publish").asText().equals("Yes")) {
                        published.add(popup);
                    }
                }
                reply(exchange, popups == null ? 404 : 200, entity(published));
                break;
            case "/api/Books/PDFBooks/List":
                reply(exchange, 200, entity(books));
                break;
            case "/api/Public/v2/Update/FV/PDFBooks":
                ObjectNode book = find(books, "Id", body.path("Id").asInt());
                if (book != null) {
                    book.put("Fav_Count", book.path("Fav_Count").asInt() + (body.path("Is_Fav").asBoolean() ? 1 : -1));
                }
                reply(exchange, 200, counts(book));
                break;
            case "/api/Public/v2/app/Android":
                ArrayNode others = JSON.createArrayNode();
                for (JsonNode app : apps) {
                    if (app.path("AppInfoId").asInt() != body.path("AppInfoId").asInt()) {
                        others.add(app);
                    }
                }
                reply(exchange, 200, entity(others));
                break;
            case "/api/Public/v2/Update/FV/App":
                ObjectNode app = find(apps, "AppInfoId", body.path("AppInfoId").asInt());
                String count = body.path("Count").asText() + "_Count";
                if (app != null && app.has(count)) {
                    app.put(count, app.path(count).asInt() + 1);
                }
                reply(exchange, 200, counts(app));
                break;
            default:
                reply(exchange, 404, message("Not found"));
        }
    }

    private ObjectNode login(JsonNode body) {
        JsonNode user = find(users, "EmailId", body.path("EmailId").asText());
        if (user == null || !user.path("Password").asText().equals(body.path("Password").asText())) {
            return message("Invalid Email Id or Password");
        }
        return message("Login successfully").set("Entity", user);
    }

    private ObjectNode forgotPassword(JsonNode body) {
        JsonNode user = find(users, "EmailId", body.path("EmailId").asText());
        if (user == null) {
            return message("Email Id is not registered");
        }
        System.out.println("MAIL to " + user.path("EmailId").asText() + ": your password is "
                + user.path("Password").asText());
        return message("Password sent to your registered Email successfully.!");
    }

    private ObjectNode contactUs(JsonNode body) {
        ObjectNode reply = JSON.createObjectNode();
        for (String field : new String[]{"Name", "Email", "Comments"}) {
            if (body.path(field).asText().trim().isEmpty()) {
                return reply.put("ErrorId", 1).put("ErrorDescription", field + " is required");
            }
        }
        messages.add(body);
        System.out.println("MESSAGE from " + body.path("Name").asText() + " <" + body.path("Email").asText()
                + ">: " + body.path("Comments").asText());
        return reply.put("ErrorId", 0);
    }

    /** The favourite and view counts of a book or app; no Entity when there is none. */
    private ObjectNode counts(ObjectNode item) {
        if (item == null) {
            return message("Not found");
        }
        ObjectNode counts = JSON.createObjectNode();
        counts.set("Fav_Count", item.path("Fav_Count"));
        counts.set("View_Count", item.path("View_Count"));
        return entity(JSON.createArrayNode().add(counts));
    }

    /** Serves the placeholder image at a published pop-up's Image path, ".." removed as the app does. */
    private void image(HttpExchange exchange, String path) throws IOException {
        for (JsonNode popup : popups == null ? JSON.createArrayNode() : popups) {
            if (popup.path("Image").asText().replace("..", "").equals(path)) {
                byte[] png = Files.readAllBytes(new File(data, "popup.png").toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, png);
                return;
            }
        }
        reply(exchange, 404, message("Not found"));
    }

    private static ObjectNode find(JsonNode items, String field, Object value) {
        for (JsonNode item : items) {
            if (item.path(field).asText().equalsIgnoreCase(String.valueOf(value))) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    private static ObjectNode message(String message) {
        return JSON.createObjectNode().put("StatusCode", 200).put("Message", message);
    }

    private static ObjectNode entity(JsonNode entity) {
        return message("Success").set("Entity", entity);
    }

    private static void reply(HttpExchange exchange, int status, JsonNode body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, JSON.writeValueAsBytes(body));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
