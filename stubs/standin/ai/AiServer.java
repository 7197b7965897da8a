// Stand-in for the AI service (an OpenAI-style chat completions endpoint), which these machines
// cannot reach: a small HTTP server on this machine. Its reply is computed from the request it gets
// (the photo's pixel size read from the data URL, the words of the last user message), and a
// malformed request gets an HTTP error. Run alone: scripts/ai-stand-in.sh (see README).
package standin.ai;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Serves POST requests on localhost at /chat/completions and answers in the chat completions
 * response shape, but the reply text is not generated by a model: fixed templates build it from
 * the photo's pixel size and the words of the last user message, and a malformed request gets
 * status 400 with an error message.
 */
public final class AiServer {
    private static HttpServer server;

    /** Starts the server on localhost at the port, unless it already runs. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/chat/completions", AiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("AI stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            body = answer(reply(request.getAsJsonArray("messages")));
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":{\"message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply to a conversation: about the photo's size, and about the last user message. */
    static String reply(JsonArray messages) {
        if (messages == null || messages.isEmpty()) {
            throw new IllegalArgumentException("no messages");
        }
        String size = null;
        String lastText = null;
        String lastRole = null;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            lastRole = message.get("role").getAsString();
            for (JsonElement part : message.getAsJsonArray("content")) {
                JsonObject content = part.getAsJsonObject();
                if ("image_url".equals(content.get("type").getAsString())) {
                    size = imageSize(content.getAsJsonObject("image_url").get("url").getAsString());
                } else if ("user".equals(lastRole)) {
                    lastText = content.get("text").getAsString();
                }
            }
        }
        if (!"user".equals(lastRole) || size == null) {
            throw new IllegalArgumentException("the conversation must start with a photo and end with the user");
        }
        if (messages.size() == 1) {
            return "Wow! Those " + size + " pixels are pure charm, what a photo! (" + words(lastText).length
                    + " words of instructions read.)";
        }
        String[] words = words(lastText);
        return "You said " + words.length + " word" + (words.length == 1 ? "" : "s") + ", and \""
                + words[words.length - 1] + "\" is the best of them. Still thinking of your " + size + " photo!";
    }

    private static String[] words(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.isEmpty()) {
            throw new IllegalArgumentException("empty message");
        }
        return trimmed.split("\\s+");
    }

    private static String imageSize(String url) {
        int comma = url.indexOf(',');
        if (!url.startsWith("data:image/") || comma < 0) {
            throw new IllegalArgumentException("not an image data URL");
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(url.substring(comma + 1))));
            if (image == null) {
                throw new IllegalArgumentException("unreadable image");
            }
            return image.getWidth() + "x" + image.getHeight();
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable image");
        }
    }

    private static String answer(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", text);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject response = new JsonObject();
        // Only choices is returned, while the public chat completions response also carries fields
        // such as id, model and usage.
        response.add("choices", choices);
        return response.toString();
    }
}
