/*
 * Each test starts a local HttpServer on a free port, sends one netPostString through a fresh
 * NetWorkHelp whose ui callbacks go to recorder, and drives the main looper until uiFinish
 * arrives. recorder appends each callback's name to calls and keeps the messages it gets. The
 * server handlers keep the last request body and token header, so assertions can check both ends
 * of one request. Every handler answers HTTP 200, so success, error and failure are told apart by
 * the body alone.
 */
package com.belsabex.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * NetWorkHelp over HttpUtils and the okhttp layer, against a local HTTP server: which ui callback
 * each kind of answer reaches, on the main thread, with uiFinish last.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkHelpTest {

    /** A response bean as the app's beans are shaped. */
    public static class NameBean extends BaseBean {
        /**
         * Filled from the dataDetail object of the /ok answer; the success test reads its name.
         */
        public DataDetail dataDetail;

        public class DataDetail {
            public String name;
        }
    }

    private HttpServer server;
    private String baseUrl;
    private String receivedBody;
    private String receivedToken;

    private final List<String> calls = new ArrayList<>();
    private NetMessageInfo lastMessage;
    private NetMessageInfo finishMessage;
    /**
     * Starts true and, through record, turns false for good once any callback runs off the main
     * looper.
     */
    private boolean allOnMainThread = true;

    private final NetWorkHelpInterf recorder = new NetWorkHelpInterf() {
        @Override
        public void uiSuccess(NetMessageInfo msg) {
            lastMessage = msg;
            record("uiSuccess");
        }

        @Override
        public void uiError(NetMessageInfo msg) {
            lastMessage = msg;
            record("uiError");
        }

        @Override
        public void uiFailure(NetMessageInfo msg) {
            lastMessage = msg;
            record("uiFailure");
        }

        @Override
        public void uiFinish(NetMessageInfo msg) {
            finishMessage = msg;
            record("uiFinish");
        }

        @Override
        public void uiCancel(String tag) {
            record("uiCancel");
        }
    };

    private void record(String name) {
        allOnMainThread &= Looper.myLooper() == Looper.getMainLooper();
        calls.add(name);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into baseUrl after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // returnCode 200 is expected to land in uiSuccess and -201 in uiError, while the HTML page
        // fails JSON parsing and lands in uiFailure.
        answer("/ok", "{\"returnCode\":200,\"returnMsg\":\"操作成功\",\"dataDetail\":{\"name\":\"一号楼\"}}");
        answer("/expired", "{\"returnCode\":-201,\"returnMsg\":\"登录已失效\"}");
        answer("/garbled", "<html>网关错误</html>");
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(String path, final String body) {
        // Each handler overwrites receivedToken and receivedBody, which still hold the right
        // values at the end because each test makes only one request.
        server.createContext(path, exchange -> {
            receivedToken = exchange.getRequestHeaders().getFirst("token");
            receivedBody = readAll(exchange.getRequestBody());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The byte length, not the character count, is sent as the content length, so the
            // multi-byte UTF-8 text arrives whole.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private NetWorkHelp newHelp() {
        return new NetWorkHelp(RuntimeEnvironment.getApplication(), recorder, null);
    }

    /** Runs the main looper until uiFinish has arrived, for at most 10 s. */
    private void awaitFinish() throws InterruptedException {
        // Callbacks are posted to the main looper, which Robolectric runs only when idled; the
        // sleep leaves time for the request to progress between passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!calls.contains("uiFinish") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("uiFinish did not arrive, calls: " + calls, calls.contains("uiFinish"));
        assertTrue("a callback ran off the main thread", allOnMainThread);
    }

    @Test
    public void returnCode200_reachesUiSuccessWithParsedBean() throws Exception {
        // getHttpHeaders("tok-1") is what puts the token header on the request, checked at the end
        // of the test.
        newHelp().netPostString("t", "{\"page\":1}", baseUrl + "/ok", NameBean.class, NetWorkHelp.getHttpHeaders("tok-1"));
        awaitFinish();

        assertEquals(Arrays.asList("uiSuccess", "uiFinish"), calls);
        NameBean bean = (NameBean) lastMessage.responsebean;
        assertEquals(200, bean.returnCode);
        assertEquals("一号楼", bean.dataDetail.name);
        assertEquals(200, finishMessage.statuCode);
        assertEquals("{\"page\":1}", receivedBody);
        assertEquals("tok-1", receivedToken);
    }

    @Test
    public void otherReturnCode_reachesUiError() throws Exception {
        newHelp().netPostString("t", "{}", baseUrl + "/expired", NameBean.class);
        awaitFinish();

        assertEquals(Arrays.asList("uiError", "uiFinish"), calls);
        assertEquals(-201, lastMessage.responsebean.returnCode);
        assertEquals("登录已失效", lastMessage.responsebean.returnMsg);
        // Without a headers argument, no token header reaches the server.
        assertNull(receivedToken);
    }

    @Test
    public void unparseableBody_reachesUiFailureWithParseText() throws Exception {
        newHelp().netPostString("t", "{}", baseUrl + "/garbled", NameBean.class);
        awaitFinish();

        assertEquals(Arrays.asList("uiFailure", "uiFinish"), calls);
        assertEquals("数据解析失败", lastMessage.errorString);
        assertNull(lastMessage.responsebean);
        // The HTTP status still reaches uiFinish as 200, even though the body could not be parsed.
        assertEquals(200, finishMessage.statuCode);
    }

    @Test
    public void refusedConnection_reachesUiFailureWithNetworkText() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a local port that nothing listens
        // on, so the connection is refused; uiFinish then reports status 0.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        newHelp().netPostString("t", "{}", "http://127.0.0.1:" + closedPort + "/ok", NameBean.class);
        awaitFinish();

        assertEquals(Arrays.asList("uiFailure", "uiFinish"), calls);
        assertEquals("网络异常，请稍后重试！", lastMessage.errorString);
        assertEquals(0, finishMessage.statuCode);
    }
}
