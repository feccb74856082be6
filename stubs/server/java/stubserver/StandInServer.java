// Stand-in for the community platform server, which signs users in and commands door, lift, intercom and lock devices.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class StandInServer {
    private final HttpServer http;
    private final State state;

    private StandInServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) {
        State state = State.load();
        Router router = new Router();
        // One line per area.
        LoginRoutes.register(router, state);
        MainRoutes.register(router, state);
        UserRoutes.register(router, state);
        VisitRoutes.register(router, state);
        HouseRoutes.register(router, state);
        RepairRoutes.register(router, state);
        VideoRoutes.register(router, state);
        MessageRoutes.register(router, state);
        ZhyjRoutes.register(router, state);
        PayRoutes.register(router, state);
        CallRoutes.register(router, state);
        RegRoutes.register(router, state);
        DoorRoutes.register(router, state);
        RealnameRoutes.register(router, state);
        DeviceRoutes.register(router, state);
        LockRoutes.register(router, state);
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", router::serve);
            http.start();
            return new StandInServer(http, state);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }
}
