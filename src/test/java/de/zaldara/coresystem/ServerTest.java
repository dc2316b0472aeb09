package de.zaldara.coresystem;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the stand-in server in-process (in target/test-run) with the plugin of target/classes, as
 * a server enables it, on a fresh core.yml. The fixed update URL is reached through a local HTTP
 * proxy, which answers with page.
 */
abstract class ServerTest {

    /** The update page's text; null answers 404, as when there is no page. */
    static String page;

    static {
        try {
            HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            proxy.createContext("/", exchange -> {
                byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            proxy.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    CraftServer server;
    String pr;

    @BeforeEach
    void start() {
        new File("plugins/More-Core/core.yml").delete();
        page = null;
        ActionbarAutoMessage.messageString = "";
        server = new CraftServer();
        pr = Main.getInstance().pr;
    }

    void type(String... lines) {
        for (String line : lines) {
            server.type(line);
        }
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    boolean shown(String line) {
        return server.log.contains(line);
    }

    int count(String line) {
        return Collections.frequency(server.log, line);
    }

    List<String> actionBars(String player) {
        String start = "[" + player + "] action bar: ";
        return server.log.stream().filter(line -> line.startsWith(start)).map(line -> line.substring(start.length())).collect(Collectors.toList());
    }
}
