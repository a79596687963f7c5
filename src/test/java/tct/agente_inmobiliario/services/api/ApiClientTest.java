/*
 * Starts a JDK HttpServer on loopback that answers /api/users with a JSON array of two names. It
 * points the generated ApiClient_ at that server's root URL and checks that get returns the list
 * in order. The plain Application in @Config keeps the app's own startup out of the test, and
 * finally stops the server even when the assertion fails.
 */
package tct.agente_inmobiliario.services.api;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    @Test
    public void getReadsTheUsersListFromTheServerItIsPointedAt() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reports afterwards.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/users", exchange -> {
            byte[] body = "[\"ana\",\"luis\"]".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed equals the body size, so the response goes out with a fixed
            // length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ApiClient client = new ApiClient_(RuntimeEnvironment.getApplication());
            client.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api");
            assertEquals(Arrays.asList("ana", "luis"), client.get());
        } finally {
            server.stop(0);
        }
    }
}
