package net.evrivan.cobra.giraffe.http;

import com.sun.net.httpserver.HttpServer;

import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException;
import net.evrivan.cobra.giraffe.exceptions.GiraffeWarningException;
import net.evrivan.cobra.giraffe.network.AccountAPI;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.AccountStatusResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** cobra's request and result rules, through GiraffeCall against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiraffeCallTest {
    private HttpServer server;
    private int status = 200;
    private String body;
    private String method, path, contentType, session, form;
    private GiraffeUserContext user;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            session = exchange.getRequestHeaders().getFirst("x-auth-session");
            form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        user = new GiraffeUserContext("puma", "1");
        user.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        user.setSession("s3ss10n");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AccountStatusResult status(GiraffeCall call) throws Exception {
        return call.Returns(AccountStatusResult.class).BlockingResult();
    }

    @Test
    public void postsTheFormWithTheSessionAndReturnsTheParsedResult() throws Exception {
        body = "{\"result\":1000,\"registered\":true,\"status\":\"active\"}";
        AccountStatusResult result = status(new GiraffeCall(user, "/account/status").UseSession().Use("email", "a@example.com").Use("n", 3));

        assertEquals("POST", method);
        assertEquals("/account/status", path);
        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("s3ss10n", session);
        assertTrue(form, form.contains("email=a@example.com") && form.contains("n=3"));
        assertEquals(1000, result.result);
        assertTrue(result.registered);
    }

    @Test
    public void registeredAndOtherNon1000CodesThrowResultExceptions() throws Exception {
        GiraffeDeviceContext device = new GiraffeDeviceContext("puma", "1", "secret", "device-1");
        device.setBaseUrl(user.getBaseUrl());
        body = "{\"result\":6102}";
        try {
            AccountAPI.Status(device, "a@example.com");
            fail();
        } catch (GiraffeResultException e) {
            assertEquals(6102, e.getResultCode());
            assertTrue(session, session.startsWith("#d4_puma_device-1_"));
        }
        body = "{\"result\":4202}";
        try {
            status(new GiraffeCall(user, "/user/email_add"));
            fail();
        } catch (GiraffeResultException e) {
            assertEquals(4202, e.getResultCode());
        }
        assertEquals(4202, status(new GiraffeCall(user, "/user/email_add").IgnoreNon1000()).result);
    }

    @Test
    public void warningsThrowUnlessIgnored() throws Exception {
        body = "{\"result\":1000,\"warnings\":[{\"code\":77}]}";
        try {
            status(new GiraffeCall(user, "/feed/recent"));
            fail();
        } catch (GiraffeWarningException e) {
            assertTrue(e.hasWarningCode(77));
        }
        assertEquals(1000, status(new GiraffeCall(user, "/feed/recent").IgnoreWarnings()).result);
    }

    @Test
    public void anHttp400BodyIsReadAsANormalResult() throws Exception {
        status = 400;
        body = "{\"result\":1000,\"registered\":true}";
        AbstractGiraffeResult result = status(new GiraffeCall(user, "/account/status"));
        assertEquals(1000, result.result);
    }

    @Test
    public void anAsyncCastThatThrowsReachesOnException() throws Exception {
        body = "{\"result\":1000,\"registered\":true}";
        CountDownLatch answered = new CountDownLatch(1);
        Exception[] caught = new Exception[1];
        new GiraffeCall(user, "/account/status")
                .Returns(AccountStatusResult.class, (Cast<AccountStatusResult, String>) result -> result.status.name())
                .AsyncResult(new GiraffeCallback<String>() {
                    @Override
                    public void onException(Exception e) {
                        caught[0] = e;
                        answered.countDown();
                    }

                    @Override
                    public void onResult(String result) {
                        answered.countDown();
                    }
                });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertTrue(String.valueOf(caught[0]), caught[0] instanceof NullPointerException);
    }
}
