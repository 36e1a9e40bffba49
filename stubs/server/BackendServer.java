/*
 * Stand-in for the app's backend (the api host that base/Constants names), which cannot be had
 * here: a small working server over HTTPS on 127.0.0.1. Accounts, codes, tokens, feedback and
 * orders live in memory; the announcement, version, customer service, ad switch and goods come
 * from settings.json beside this file. Verification codes go to the console (the SMS stand-in).
 * Ordering VIP never pays: billing is answered by the pay stand-ins. Not the real backend.
 *
 * Run: mvn -q compile exec:java   (arguments: key store, port; defaults target/tls/server.p12, 443)
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    static final String BASE = "/selfCalculator/app/";
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();

    private final JsonObject settings;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** token -> phone */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "register:phone" or "forget:phone" -> code */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    static class Account {
        String phone, password, name;
        int isVip;
    }

    /** A refusal: the answer carries this code and msg. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    BackendServer(JsonObject settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws Exception {
        String keyStore = args.length > 0 ? args[0] : "target/tls/server.p12";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        JsonObject settings;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/settings.json"))) {
            settings = JsonParser.parseReader(reader).getAsJsonObject();
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        BackendServer backend = new BackendServer(settings);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(BASE, backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("backend stand-in listening on https://127.0.0.1:" + port + BASE);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String token = exchange.getRequestHeaders().getFirst("token");
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            answer.addProperty("code", 200);
            answer.addProperty("msg", "成功");
            answer.add("data", serve(path, request, token, answer));
        } catch (Refused refused) {
            answer = new JsonObject();
            answer.addProperty("code", refused.code);
            answer.addProperty("msg", refused.getMessage());
            // Feedback and log-off show data whatever the code, so a refusal says it there too.
            answer.addProperty("data", refused.getMessage());
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("code", 400);
            answer.addProperty("msg", "请求有误");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Serves one endpoint; returns the answer's data and may set its msg.
     */
    JsonElement serve(String path, JsonObject request, String token, JsonObject answer) throws Refused {
        switch (path) {
            case "area/registerCode":
                if (accounts.containsKey(text(request, "phone"))) {
                    throw new Refused(500, "该手机号已注册");
                }
                return sendCode("register", text(request, "phone"), answer);
            case "area/forgetCode":
                if (!accounts.containsKey(text(request, "phone"))) {
                    throw new Refused(500, "该手机号未注册");
                }
                return sendCode("forget", text(request, "phone"), answer);
            case "area/register": {
                String phone = text(request, "phone");
                if (accounts.containsKey(phone)) {
                    throw new Refused(500, "该手机号已注册");
                }
                takeCode("register", phone, text(request, "phoneCode"));
                Account account = new Account();
                account.phone = phone;
                account.password = text(request, "password");
                account.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                accounts.put(phone, account);
                answer.addProperty("msg", "注册成功");
                return message("注册成功");
            }
            case "area/login": {
                Account account = accounts.get(text(request, "phone"));
                if (account == null) {
                    throw new Refused(500, "账号不存在");
                }
                if (!account.password.equals(text(request, "password"))) {
                    throw new Refused(500, "密码错误");
                }
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, account.phone);
                answer.addProperty("msg", "登录成功");
                JsonObject data = new JsonObject();
                data.addProperty("token", newToken);
                return data;
            }
            case "area/getUserInfo": {
                Account account = account(token);
                JsonObject data = new JsonObject();
                data.addProperty("phone", account.phone);
                data.addProperty("name", account.name);
                data.addProperty("isVip", account.isVip);
                return data;
            }
            case "area/forgetPassword": {
                Account account = accounts.get(text(request, "phone"));
                if (account == null) {
                    throw new Refused(500, "该手机号未注册");
                }
                takeCode("forget", account.phone, text(request, "phoneCode"));
                account.password = text(request, "password");
                tokens.values().removeIf(account.phone::equals);
                answer.addProperty("msg", "密码修改成功");
                return message("密码修改成功");
            }
            case "area/logOff": {
                Account account = account(token);
                accounts.remove(account.phone);
                tokens.values().removeIf(account.phone::equals);
                return message("账号已注销");
            }
            case "feedback":
                account(token);
                return keepFeedback(request);
            case "feedbackWithoutToken":
                return keepFeedback(request);
            case "isAreaAdOpen":
                return settings.get("isAreaAdOpen");
            case "area/notice/getNotice":
                return settings.get("notice");
            case "area/version/getLastVersion":
                return settings.get("version");
            case "getCustomerServiceInfo":
                return settings.get("customerService");
            case "goods/getGoodsList":
                return settings.get("goods");
            case "goods/openVip":
                return order(account(token), request);
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private JsonElement sendCode(String kind, String phone, JsonObject answer) throws Refused {
        if (phone.isEmpty()) {
            throw new Refused(500, "请输入手机号");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(kind + ":" + phone, code);
        System.out.println("SMS " + phone + " " + code);
        answer.addProperty("msg", "验证码已发送");
        return message("验证码已发送");
    }

    /** A code is good once. */
    private void takeCode(String kind, String phone, String code) throws Refused {
        if (code.isEmpty() || !codes.remove(kind + ":" + phone, code)) {
            throw new Refused(500, "验证码错误");
        }
    }

    private Account account(String token) throws Refused {
        String phone = token == null ? null : tokens.get(token);
        Account account = phone == null ? null : accounts.get(phone);
        if (account == null) {
            throw new Refused(401, "登录已失效，请重新登录");
        }
        return account;
    }

    private JsonElement keepFeedback(JsonObject request) throws Refused {
        if (text(request, "content").isEmpty()) {
            throw new Refused(500, "反馈内容不能为空");
        }
        synchronized (feedback) {
            feedback.add(request);
        }
        System.out.println("FEEDBACK " + request);
        return message("感谢您的反馈");
    }

    /**
     * Makes an unpaid order for the billing side: an Alipay order string, or WeChat's pay fields.
     */
    private JsonElement order(Account account, JsonObject request) throws Refused {
        JsonObject goods = null;
        for (JsonElement item : settings.getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(text(request, "id"))) {
                goods = item.getAsJsonObject();
            }
        }
        if (goods == null) {
            throw new Refused(500, "商品不存在");
        }
        String orderNo = Long.toString(System.currentTimeMillis()) + random.nextInt(1000);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("phone", account.phone);
        order.addProperty("goodsId", goods.get("id").getAsString());
        order.addProperty("paid", false);
        synchronized (orders) {
            orders.add(order);
        }
        if (request.has("paymentMethod") && request.get("paymentMethod").getAsInt() == 1) {
            JsonObject pay = new JsonObject();
            pay.addProperty("partnerId", "stand-in-partner");
            pay.addProperty("prepayId", "wx" + orderNo);
            pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", Long.toString(System.currentTimeMillis() / 1000));
            pay.addProperty("sign", Integer.toHexString(random.nextInt()));
            return pay;
        }
        return message("out_trade_no=" + orderNo + "&total_amount=" + goods.get("price").getAsString()
                + "&subject=" + goods.get("name").getAsString());
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    private static JsonElement message(String text) {
        return new JsonPrimitive(text);
    }
}
