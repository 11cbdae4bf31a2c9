/*
 * Stand-in for the app's own ads server, which can't be reached here. On PORT of this machine it
 * answers the app's two calls under /webservices/kids.asmx/ and serves the house ad's image:
 *   AskForAds?app=&w=&h=               the ad it was started with, or "." in all three fields
 *   AddUserAccount?app=&w=&h=&type=    prints and keeps the install report
 * Start: java stubs/ads-server/adsserver/AdsServer.java PORT [AD_ID STORE_ID IMAGE_FILE]
 */
package adsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsServer {
    /** The address to give the app as its ads.server setting. */
    public final String address;
    /** The install reports received, each as its query: app=...&w=...&h=...&type=... */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Port 0 takes a free port. An id of "." serves no ad. */
    public AdsServer(int port, String id, String link, String imageFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/webservices/kids.asmx/";
        boolean none = id.equals(".");
        String ad = "{\"ID\":\"" + id + "\",\"link\":\"" + (none ? "." : link)
                + "\",\"imageLink\":\"" + (none ? "." : address + "image/" + id) + "\"}";
        server.createContext("/webservices/kids.asmx/AskForAds", exchange -> reply(exchange, ad.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/webservices/kids.asmx/AddUserAccount", exchange -> {
            String report = exchange.getRequestURI().getRawQuery();
            System.out.println("AddUserAccount " + report);
            reports.add(report);
            reply(exchange, "{\"result\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        });
        if (!none)
            server.createContext("/webservices/kids.asmx/image/", exchange -> reply(exchange, Files.readAllBytes(Paths.get(imageFile))));
        server.start();
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        AdsServer server = args.length > 3 ? new AdsServer(port, args[1], args[2], args[3]) : new AdsServer(port, ".", ".", null);
        System.out.println("Ads server stand-in; run the app with ads.server=" + server.address);
    }
}
