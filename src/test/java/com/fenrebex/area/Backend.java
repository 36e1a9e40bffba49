package com.fenrebex.area;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrebex.area.base.Constants;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

/**
 * Test side of the backend stand-in (stubs/server): starts it in its own process, unless one
 * already listens on 443, and reads the codes it texts to its console (target/server.log).
 */
public class Backend {

    /**
     * Appended across runs, so it can hold old codes; smsCode reads it newest first.
     */
    private static final File LOG = new File("target/server.log");

    /**
     * Synchronized so concurrent callers cannot start two servers.
     */
    public static synchronized void ensureRunning() throws Exception {
        if (listening()) {
            return;
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "server.BackendServer")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(LOG)).start();
        // Kills the child at JVM exit; a server that was already listening is left alone.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 200 times at 50 ms, about 10 s plus connect timeouts, and returns either
        // way.
        for (int i = 0; i < 200 && !listening(); i++) {
            Thread.sleep(50);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive off the main thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s. It returns without failing, so callers assert
        // afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String newPhone() {
        // A random 11-digit number from 13000000000 to 13999999999; for example, nextLong
        // 234567890 gives "13234567890".
        return "1" + (3000000000L + ThreadLocalRandom.current().nextLong(1000000000L));
    }

    /** The last code the server texted to phone. */
    public static String smsCode(String phone) throws IOException {
        List<String> lines = Files.readAllLines(LOG.toPath());
        for (int i = lines.size() - 1; i >= 0; i--) {
            // The trailing space stops a phone from matching a longer one that starts with it; the
            // rest of the line is the code.
            if (lines.get(i).startsWith("SMS " + phone + " ")) {
                return lines.get(i).substring(("SMS " + phone + " ").length());
            }
        }
        throw new IllegalStateException("no code for " + phone);
    }

    public static JSONObject post(String url, JSONObject body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so only successful answers
        // parse.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Registers phone with password through the server and logs in: returns the token. */
    public static String account(String phone, String password) throws Exception {
        // Requesting a code first puts it in the log for the registration; login's data.token is
        // returned.
        post(Constants.REGISTER_CODE, new JSONObject().put("phone", phone), null);
        post(Constants.REGISTER, new JSONObject().put("phone", phone).put("phoneCode", smsCode(phone)).put("password", password), null);
        return post(Constants.LOGIN, new JSONObject().put("phone", phone).put("password", password), null)
                .getJSONObject("data").getString("token");
    }
}
