/*
 * Drives the game bridge's download calls against a local HTTP server and checks the saved file
 * and the answers sent back through a recording CompletionHandler. serve starts a server on a free
 * loopback port that answers any path with the given bytes, or 404 for null, counting requests;
 * tearDown stops it. recorder turns each callback into a prefixed string, and awaitCompletion must
 * run before the asserts, since answers arrive asynchronously. The list test instead writes files
 * straight into the update cache.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.download.update.DownloadNotificationCreator;
import com.syvetor.business.download.update.UpdateFileStorage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import wendu.dsbridge.CompletionHandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's downloads as the bridge methods run them (CocosBridge, called by CocosInterfaceImpl's
 * downloadApkByProgressRate / downloadApk / downloadedApkFileList): the update config, TaskDispatcher's
 * download, and the answers the page's callback gets (status under the hidden key "": 0 started,
 * 1 progress, 2 done, -1 failed).
 */
@RunWith(RobolectricTestRunner.class)
public class CocosDownloadTest {

    /**
     * Stays null in tests that never call serve, which the check in tearDown allows.
     */
    private HttpServer server;
    /**
     * Counts every request, 404s included; each test gets a new instance, so it starts at zero.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Port 0 lets the system pick a free port, which is read back for the URL; the context at "/"
     * matches every path, so the "/game.apk" ending is never checked.
     */
    private String serve(byte[] body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            if (body == null) {
                // Length -1 means no body, so close ends the exchange, as no response stream is
                // opened here.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The exact length is declared, so the client gets a Content-Length and the full body.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }

    /** The answers a page's callback gets: "p:" progress data, "c:" completion. */
    private static CompletionHandler recorder(List<String> answers) {
        return new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                answers.add("c:" + retValue);
            }

            @Override
            public void complete() {
                answers.add("c:");
            }

            @Override
            public void setProgressData(String value) {
                answers.add("p:" + value);
            }
        };
    }

    /**
     * Up to 250 rounds of 20 ms, about five seconds: each round runs queued main-looper tasks,
     * then looks for a "c:" entry; progress entries alone never end the wait.
     */
    private static void awaitCompletion(List<String> answers) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String a : answers) {
                if (a.startsWith("c:")) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        fail("no completion; answers: " + answers);
    }

    @Test
    public void downloadWithProgress_savesTheFile_andTellsThePageStartProgressAndDone() throws Exception {
        // Bytes follow i*7 cut to a byte, e.g. index 40 gives 280 - 256 = 24, so a shifted or
        // cut-short file fails the comparison where all zeros might not.
        byte[] body = new byte[50_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 7);
        }
        String url = serve(body);
        // Copy-on-write, since answers may be added from another thread while awaitCompletion
        // iterates.
        List<String> answers = new CopyOnWriteArrayList<>();
        // url, version and folder are all read under "": the file is <cache>/<url>/<url>
        CocosBridge.downloadFile(new JSONObject().put("", url), recorder(answers));
        awaitCompletion(answers);

        // Start must come first and done last, with at least one progress answer between; how many
        // is left open.
        assertEquals("p:{\"\":0}", answers.get(0));
        assertTrue("progress told: " + answers, answers.contains("p:{\"\":1}"));
        assertEquals("c:{\"\":2}", answers.get(answers.size() - 1));
        // The path is rebuilt with the same storage helpers, from the url alone.
        File file = new File(UpdateFileStorage.getAppCacheDir(url), UpdateFileStorage.getFileName(url));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadWithProgress_toldTheFailure_whenTheServerHasNoFile() throws Exception {
        String url = serve(null);
        List<String> answers = new CopyOnWriteArrayList<>();
        CocosBridge.downloadFile(new JSONObject().put("", url), recorder(answers));
        awaitCompletion(answers);
        assertEquals("c:{\"\":-1}", answers.get(answers.size() - 1));
        // One request shows the 404 became a failure answer with no retry.
        assertEquals(1, requests.get());
    }

    @Test
    public void downloadAndInstall_stopsAtTheHiddenNotificationService_beforeDownloading() {
        // not forced (the flag reads the url under ""): the progress notification is made before the download
        // starts, and getSystemService("") is null, so its notifier stops there
        StackTraceElement stop = assertThrows(NullPointerException.class,
                () -> CocosBridge.startDownloadInstall(new JSONObject().put("", "http://localhost/app.apk"))).getStackTrace()[0];
        // The top stack frame must be the notifier's constructor, so a throw from anywhere else
        // fails the test.
        assertEquals(DownloadNotificationCreator.class.getName() + "$DownloadProgressNotifier.<init>",
                stop.getClassName() + "." + stop.getMethodName());
    }

    /** A package made with aapt (manifest only, package org.example.game): a valid APK to the package manager. */
    private static final String GAME_APK = "UEsDBBQAAgAIAAAAIQA/jCbSggEAAJwDAAATAAAAQW5kcm9pZE1hbmlmZXN0LnhtbJVSu07DQBCcsxNiSAJBouAROiqKOCAa"
            + "KIGCigaJAtFEeYvYWHZAKfMBFHwAFV+Qmk+g5HMogLn1HQmOkOCs8e3Nzu7t3p0LD08uoFDFmQNUMB3XM/YmcUBcEY/EM/FO"
            + "fBAVBZwSI+KBmBAvxCvxRhRxjzZiJOjjFiFO+G+Rmfeco4FAPKtokgkQ0TMgc8GIG1z+UAMbf1DZ3cLv3AVaIbmYnj5nYBc9"
            + "DPlFOILPL2HeHrUBlQlqGX3N7OqTj7ifT0+bOn8uL2S3iHyTuga6sv86mQFXQ3SojJnpGHfSQeuX2v8TMz1DT+oPyXekvqG+"
            + "K4nusoc2RqKM5ORq5Gyciz2u67QWaNXFTtcO9nEo96Y715F9dqarsjcyVh5rBbYcpapEnFcqIaAqwvOJ4ZMjxzmv1+QnM7we"
            + "S7TX+BXMCebNrH1e+tyE03NJ+oRbsvlmdNuG4/NG2ejKxl+QLlKuOI3BcspJrOYWM7G63h2T09a7Yuq1wzW9ZjWWz2V6VRne"
            + "ns0XUEsBAhcDFAACAAgAAAAhAD+MJtKCAQAAnAMAABMAAAAAAAAAAAAgALaBAAAAAEFuZHJvaWRNYW5pZmVzdC54bWxQSwUG"
            + "AAAAAAEAAQBBAAAAswEAAAAA";

    @Test
    public void downloadedList_keepsTheGamesWhoseFileIsAValidApk() throws Exception {
        // url, version and folder are all read under "": the game "g1" is <cache>/g1/g1 (a real url's
        // slashes make folders, so a downloaded url is never found: README, hidden strings)
        File valid = new File(UpdateFileStorage.getAppCacheDir("g1"), UpdateFileStorage.getFileName("g1"));
        // g2's file exists but holds three bytes that form no package, so it tests validity, not
        // presence; g3 has no file.
        File broken = new File(UpdateFileStorage.getAppCacheDir("g2"), UpdateFileStorage.getFileName("g2"));
        valid.getParentFile().mkdirs();
        broken.getParentFile().mkdirs();
        Files.write(valid.toPath(), android.util.Base64.decode(GAME_APK, android.util.Base64.DEFAULT));
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        JSONObject ask = new JSONObject().put("", new org.json.JSONArray()
                .put(new JSONObject().put("", "g1")).put(new JSONObject().put("", "g2")).put(new JSONObject().put("", "g3")));
        List<String> answers = new CopyOnWriteArrayList<>();
        CocosBridge.checkDownloadedFiles(ask, recorder(answers));
        awaitCompletion(answers);
        // The list must be this one completion: no progress answers, and g2 and g3 dropped.
        assertEquals(java.util.Collections.singletonList("c:{\"\":[{\"\":\"g1\"}]}"), answers);
    }
}
