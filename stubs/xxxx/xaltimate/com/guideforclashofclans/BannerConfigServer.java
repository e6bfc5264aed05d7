package xxxx.xaltimate.com.guideforclashofclans;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * Stand-in for the banner config server, the maker's own, which can't be had. It listens on
 * loopback at a free port and serves Banner/config.php and the banner image that the config names;
 * any other path answers 404. A run points MainActivity.baseUrl at url().
 */
public class BannerConfigServer {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 50;
    public static final String LINK = "https://www.example.com/banner";
    public static final String MARKET_LINK = "market://details?id=com.example.banner";
    private final HttpServer server;

    public BannerConfigServer() throws IOException {
        BufferedImage image = new BufferedImage(64, 10, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x2E7D32));
        graphics.fillRect(0, 0, 64, 10);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = null;
            switch (exchange.getRequestURI().getPath()) {
                case "/Banner/config.php":
                    body = ("{\"width\":" + WIDTH + ",\"height\":" + HEIGHT + ",\"img_url\":\"" + url()
                            + "Banner/banner.png\",\"link\":\"" + LINK + "\",\"marketlink\":\""
                            + MARKET_LINK + "\"}").getBytes(StandardCharsets.UTF_8);
                    break;
                case "/Banner/banner.png":
                    body = png.toByteArray();
                    break;
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
