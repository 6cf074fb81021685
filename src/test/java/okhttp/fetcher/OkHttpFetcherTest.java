/*
 * Runs a JDK HttpServer on a free loopback port. Its /image path records the request headers and
 * answers five fixed bytes, and its /missing path answers 404 with no body. The tests load both
 * through Glide end to end and through OkHttpFetcher directly. They check the bytes, the OkHttp
 * user agent, the forwarded GlideUrl headers, how failures reach onLoadFailed, and that cleanup
 * closes the stream. Each test gets its own server, which is stopped afterwards.
 */
package okhttp.fetcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkHttpFetcherTest {
    private static final byte[] BYTES = {1, 2, 3, 4, 5};

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile Headers seen;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/image", exchange -> {
            seen = exchange.getRequestHeaders();
            exchange.sendResponseHeaders(200, BYTES.length);
            exchange.getResponseBody().write(BYTES);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 means that no response body is sent.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void glideLoadsGlideUrlThroughOkHttp() throws Exception {
        GlideUrl url = new GlideUrl(base + "/image", new LazyHeaders.Builder().addHeader("X-Unit", "home").build());
        // downloadOnly makes Glide save the raw response to a cache file instead of decoding an
        // image, so its bytes can be compared directly.
        FutureTarget<File> target = Glide.with(RuntimeEnvironment.getApplication())
            .downloadOnly().load(url).submit();
        long deadline = System.currentTimeMillis() + 10_000;
        // Glide delivers its result through the main looper, which Robolectric only runs when
        // idled, so the test keeps idling it for up to ten seconds.
        while (!target.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertArrayEquals(BYTES, Files.readAllBytes(target.get().toPath()));
        // Proves that OkHttp, and not Glide's default URL loader, made the request.
        assertTrue(seen.getFirst("User-Agent").startsWith("okhttp/"));
        assertEquals("home", seen.getFirst("X-Unit"));
    }

    @Test
    public void failuresReachOnLoadFailed() throws Exception {
        Object missing = load(base + "/missing");
        assertTrue(missing instanceof HttpException);
        // A 404 is expected to arrive as an HttpException whose message begins with the reason
        // phrase.
        assertTrue(((HttpException) missing).getMessage().startsWith("Not Found"));

        int closedPort;
        // Binding and then closing a socket gives a loopback port that is very likely free, so
        // connecting to it is refused and reported as an IOException.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        assertTrue(load("http://" + server.getAddress().getHostString() + ":" + closedPort) instanceof IOException);
    }

    @Test
    public void cleanupClosesTheResponse() throws Exception {
        OkHttpFetcher fetcher = new OkHttpFetcher(new OkHttpClient(), new GlideUrl(base + "/image"));
        InputStream data = (InputStream) load(fetcher);

        fetcher.cleanup();
        // After cleanup, reading the stream handed to onDataReady must fail, which shows that the
        // response was closed.
        assertThrows(IOException.class, data::read);
    }

    private Object load(String url) throws Exception {
        return load(new OkHttpFetcher(new OkHttpClient(), new GlideUrl(url)));
    }

    /** Loads through the fetcher and returns the stream it hands on or the failure it reports. */
    private static Object load(OkHttpFetcher fetcher) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                result.complete(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                result.complete(e);
            }
        });
        // Both callbacks complete the same future, so whichever fires first wins. A load that
        // hangs ends in a TimeoutException after ten seconds.
        return result.get(10, TimeUnit.SECONDS);
    }
}
