// Stand-in for the tracking server: on 127.0.0.1 only, prints each request's path and body, answers 200.
// Start: java stubs/trackserver/TrackServer.java PORT
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class TrackServer {
  public static void main(String[] args) throws Exception {
    HttpServer server =
        HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      System.out.println(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    server.start();
  }
}
