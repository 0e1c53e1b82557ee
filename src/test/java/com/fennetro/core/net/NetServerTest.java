/*
 * Runs NetServer against a local HttpServer on a free port and checks the request body it sends.
 * The handler stores the Content-Type and the raw body in volatile fields because it runs on the
 * server's thread while the test thread polls them, and it replies with rspCode 00 so the response
 * path can complete. The post test parses the url-encoded form, removes sign and recomputes it
 * over the rest with StringUtil.generateSign. The upload test takes timestamp and sign out of the
 * multipart body and recomputes the sign over the text fields only, so the file part must stay out
 * of the signature.
 */
package com.fennetro.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennetro.core.util.StringUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fields NetServer adds to a request: a timestamp, and a sign computed over the fields.
 */
@RunWith(RobolectricTestRunner.class)
public class NetServerTest {

    private HttpServer server;
    private volatile String body;
    private volatile String contentType;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which netServer() reads back; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = "{\"rspCode\":\"00\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private NetServer netServer() {
        return new NetServer(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/", false);
    }

    /**
     * Waits up to 5000 ms for the handler to store a body, then runs the work queued on the main
     * looper; on a timeout body stays null and the parsing that follows throws.
     */
    private void awaitRequest() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; body == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postSendsTimestampAndSignOverTheFields() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("bindMobile", "13800138000");
        fields.put("amount", 100.0);
        netServer().post("login.do", fields, null);
        awaitRequest();

        // A TreeMap keeps the keys sorted; sign is removed before the recomputation because it is
        // not part of what is signed.
        Map<String, Object> received = new TreeMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            // A limit of 2 keeps any "=" inside a value, and the values are url-decoded as the
            // form encoding requires.
            received.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("13800138000", received.get("bindMobile"));
        // The Double 100.0 is expected to arrive as its string form "100.0".
        assertEquals("100.0", received.get("amount"));
        assertTrue(Long.parseLong((String) received.get("timestamp")) > 0);
        String sign = (String) received.remove("sign");
        assertEquals(StringUtil.generateSign(received, false), sign);
    }

    @Test
    public void uploadsSendsFilesAsPartsAndSignsTheTextOnly() throws Exception {
        // A three-byte file; only its part header is checked, not its content.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("cardNumber", "6222000000001234");
        fields.put("creditCardPhoto", photo);
        netServer().uploads("addCreditCard.do", fields, null);
        awaitRequest();

        assertTrue(contentType.startsWith("multipart/form-data"));
        assertTrue(body.contains("name=\"creditCardPhoto\"; filename=\"photo.jpg\""));
        // Index 3 assumes one header line between Content-Disposition and the blank line: [0] is
        // the rest of the disposition line, [1] that header, [2] the blank line and [3] the value.
        // A part with another header would shift it.
        String timestamp = body.split("name=\"timestamp\"")[1].split("\r\n")[3].trim();
        String sign = body.split("name=\"sign\"")[1].split("\r\n")[3].trim();
        Map<String, Object> text = new HashMap<>();
        text.put("cardNumber", "6222000000001234");
        text.put("timestamp", timestamp);
        assertEquals(StringUtil.generateSign(text, false), sign);
    }
}
