/*
 * Runs one HTTP server on a free loopback port and points the JVM's http proxy properties at it,
 * so plain HTTP requests from the code under test reach it. offline points the proxy at a port
 * where nothing listens instead. The handler records every request path in requests and answers
 * 200 with a generated two-colour picture for .png and .jpg paths, or the bytes of "ok" otherwise.
 * Tests read requests and compare the shown bitmap sizes with the constants here to tell Web's
 * pictures from placeholders.
 */
package com.pellaria.hindismsmessage;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * A web server on this machine. Online, the JVM's HTTP proxy points at it, so the connectivity
 * probe is answered 200; pictures (paths ending in .png or .jpg) are answered with a picture.
 */
public class Web {
    /**
     * Tests compare a shown bitmap's size with these sizes to tell a loaded picture from an error
     * or placeholder image.
     */
    public static final int PNG_WIDTH = 100, PNG_HEIGHT = 200, JPG_WIDTH = 120, JPG_HEIGHT = 90;
    /**
     * Copy-on-write, because the server's handler thread adds paths while test threads read and
     * clear the list.
     */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set by the first online call; base() reads its port, so online must run before base.
     */
    static HttpServer server;

    /** The base of picture URLs on this server. */
    public static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void online() throws IOException {
        // The server starts once and is reused; each later call only re-points the proxy, which
        // undoes an earlier offline.
        if (server == null) {
            // Port 0 lets the system pick a free port, which getAddress reports afterwards.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                requests.add(path);
                byte[] body = path.endsWith(".png") ? picture(PNG_WIDTH, PNG_HEIGHT, "png")
                        : path.endsWith(".jpg") ? picture(JPG_WIDTH, JPG_HEIGHT, "jpg") : "ok".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        proxy(server.getAddress().getPort());
    }

    /** Offline: the proxy is a port where nothing listens. */
    public static void offline() throws IOException {
        // Binding port 0 reserves a free port, and leaving the try closes the socket, so the proxy
        // port has no listener and connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
    }

    public static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static byte[] picture(int width, int height, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rows above height / 2 are orange and the rest blue; for a height of 90 that is
                // rows 0 to 44 orange and 45 to 89 blue.
                image.setRGB(x, y, y < height / 2 ? Color.ORANGE.getRGB() : Color.BLUE.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return bytes.toByteArray();
    }
}
