/*
 * StubServer: a stand-in for the app's back-end service, for tests and local runs. It is not the
 * real service and holds no real accounts.
 *
 * It listens with HTTPS on 127.0.0.1 (any free port) and answers the app's requests: POST
 * <url()>token=<URL-encoded token>, body = the request JSON. The token must be the RSA-encrypted
 * SHA-256 of the body followed by the checksum code "505050" (see the app's RequestSigner); it is
 * checked with the private key in stubs/token.p12. TLS uses the key in stubs/tls.p12, whose
 * certificate the app pins (src/main/assets/jo.zain.com_2021.cer). Both key stores use the
 * password "stubpass". Every operation works on an in-memory copy of stubs/data.json (loaded at
 * start, never written back), so balances, codes, hashes and sessions behave like a real service.
 * The folder holding data.json and the key stores can be changed with -Dstub.dir=<folder>.
 *
 * Run from the project root (gson on the class path):
 *   javac --release 8 -cp gson-2.8.9.jar -d /tmp/stub stubs/src/stub/StubServer.java
 *   java -cp /tmp/stub:gson-2.8.9.jar stub.StubServer
 * It prints its URL; point ApiConfig.serviceUrl at it. Activation codes are printed (SMS stand-in).
 *
 * Sample credentials (data.json):
 *   agent 00962790000001, national ID 1000000001, password "secret1", PIN "1234", balance 500 JOD
 *   agent 00962790000002 (banked), national ID 1000000002, password "secret2", PIN "5678"
 *   agent 00962790000003, national ID 1000000003, not activated (use reqactivate, then active)
 *   customer 00962780000001 alias "cust1", PIN "4321"; customer 00962780000002 alias "cust2", PIN "8765"
 *
 * Replies: operation "1" done, "2" accepted (cash-in, alias), "3" rejected with a reason code in
 * checksum, "5" failed (bad token, unreadable body, unknown operation). Reason codes: 91 no session
 * on this device, 11 unknown account, 12 not activated, 13 wrong password, 14 wrong PIN,
 * 15 wrong national ID, 16 wrong or missing activation code, 17 insufficient balance,
 * 18 invalid amount, 19 missing or invalid field, 20 recipient not found, 21 alias taken.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final String CHECKSUM_CODE = "505050";
    static final char[] STORE_PASSWORD = "stubpass".toCharArray();
    static final String DATE_FORMAT = "MMM d, yyyy h:mm:ss a";
    static final int MINI_MAX = 10;

    // ---- data held in stubs/data.json (field names are the file's keys) ----
    static class Data {
        String note;
        List<Config> configs = new ArrayList<Config>();
        List<Agent> agents = new ArrayList<Agent>();
        List<Customer> customers = new ArrayList<Customer>();
    }

    static class Config {
        String configKey;
        String configValue;
    }

    static class Agent {
        String note;
        String serviceName;
        String nationalId;
        String name;
        String alias;
        BigDecimal balance;
        boolean banked;
        boolean activated;
        String passwordHash;
        String pinHash;
        String device;
        List<Txn> transactions = new ArrayList<Txn>();
    }

    static class Customer {
        String mobile;
        String alias;
        String pinHash;
        BigDecimal balance;
    }

    /** Field names are TransactionItem's JSON keys. */
    static class Txn {
        String id;
        BigDecimal amnt;
        BigDecimal commissionAmount;
        BigDecimal totalAmount;
        String curr;
        String sender;
        String receiver;
        String date;
        int status;
        long type;
        long reference;
        String messageType;
        String desc;
    }

    // ---- request and reply shapes (the app's ServiceRequest and AuthResponse) ----
    static class KV {
        String key;
        String value;

        KV(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    static class Req {
        String deviceId;
        String msgId;
        Integer lang;
        String senderType;
        String tenant;
        String checksum;
        String operation;
        String sender;
        String pin;
        List<KV> extraData;

        String extra(String key) {
            if (extraData != null) {
                for (KV kv : extraData) {
                    if (kv != null && key.equals(kv.key)) {
                        return kv.value;
                    }
                }
            }
            return null;
        }
    }

    static class Reply {
        String operation;
        String checksum;
        String message;
        String statusCode = "00";
        String value;
        List<KV> extraData;

        Reply(String operation, String checksum, String message) {
            this.operation = operation;
            this.checksum = checksum;
            this.message = message;
        }

        Reply extra(String key, String value) {
            if (extraData == null) {
                extraData = new ArrayList<KV>();
            }
            extraData.add(new KV(key, value));
            return this;
        }
    }

    static class Envelope {
        Reply response;

        Envelope(Reply response) {
            this.response = response;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private final PrivateKey tokenKey;
    private final Map<String, String> sessions = new HashMap<String, String>(); // deviceId -> agent
    private final Map<String, String> codes = new HashMap<String, String>();    // agent -> code
    private volatile String lastActivationCode;
    private long nextReference;
    private HttpsServer server;
    private ExecutorService executor;

    private StubServer(Data data, PrivateKey tokenKey) {
        this.data = data;
        this.tokenKey = tokenKey;
        long max = 1000;
        for (Agent a : data.agents) {
            for (Txn t : a.transactions) {
                max = Math.max(max, t.reference);
            }
        }
        nextReference = max + 1;
    }

    /** Loads data.json and the key stores from stubs/ (or -Dstub.dir) and starts listening. */
    public static StubServer start() {
        File dir = new File(System.getProperty("stub.dir", "stubs"));
        try {
            Data data;
            try (Reader in = new InputStreamReader(new FileInputStream(new File(dir, "data.json")), StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(in, Data.class);
            }
            KeyStore tokenStore = loadStore(new File(dir, "token.p12"));
            PrivateKey tokenKey = (PrivateKey) tokenStore.getKey("token", STORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(loadStore(new File(dir, "tls.p12")), STORE_PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            final StubServer stub = new StubServer(data, tokenKey);
            stub.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            stub.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            stub.server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    stub.serve(exchange);
                }
            });
            stub.executor = Executors.newFixedThreadPool(2, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            stub.server.setExecutor(stub.executor);
            stub.server.start();
            return stub;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to start the stand-in server from " + dir.getAbsolutePath(), e);
        }
    }

    private static KeyStore loadStore(File file) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, STORE_PASSWORD);
        }
        return store;
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/operation?";
    }

    public String lastActivationCode() {
        return lastActivationCode;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer stub = start();
        System.out.println("Stand-in server listening at " + stub.url());
        try {
            Thread.currentThread().join(); // serve until the process is stopped
        } catch (InterruptedException e) {
            stub.stop();
        }
    }

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            reply = answer(exchange.getRequestMethod(), exchange.getRequestURI().getRawQuery(),
                    new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply = new Reply("5", null, "The request could not be processed.");
        }
        byte[] out = gson.toJson(new Envelope(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        exchange.close();
    }

    private synchronized Reply answer(String method, String rawQuery, String body) {
        if (!"POST".equalsIgnoreCase(method) || body.trim().isEmpty()) {
            return new Reply("5", null, "The request could not be read.");
        }
        if (!tokenMatches(rawQuery, body)) {
            return new Reply("5", null, "The request signature is not valid.");
        }
        Req req;
        try {
            req = gson.fromJson(body, Req.class);
        } catch (RuntimeException e) {
            req = null;
        }
        if (req == null || req.operation == null) {
            return new Reply("5", null, "The request could not be read.");
        }
        String op = req.operation;
        if ("sysconfig".equals(op)) return sysconfig();
        if ("reqactivate".equals(op)) return reqactivate(req);
        if ("active".equals(op)) return active(req);
        if ("signin".equals(op)) return signin(req);
        if ("signout".equals(op)) return signout(req);
        if ("bal".equals(op)) return bal(req);
        if ("mini".equals(op)) return mini(req);
        if ("agentcashin".equals(op)) return cashIn(req);
        if ("agentaco".equals(op)) return cashOut(req);
        if ("pin".equals(op)) return changePin(req);
        if ("alias".equals(op)) return changeAlias(req);
        if ("changepwd".equals(op)) return changePassword(req);
        if ("deactivate".equals(op)) return deactivate(req);
        return new Reply("5", null, "The service \"" + op + "\" is not available.");
    }

    private boolean tokenMatches(String rawQuery, String body) {
        try {
            String token = null;
            for (String part : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                if (part.startsWith("token=")) {
                    token = URLDecoder.decode(part.substring(6), "UTF-8");
                }
            }
            if (token == null) {
                return false;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, tokenKey);
            byte[] signature = cipher.doFinal(Base64.getDecoder().decode(token.trim()));
            byte[] expected = sha256(body + CHECKSUM_CODE).getBytes(StandardCharsets.UTF_8);
            return MessageDigest.isEqual(signature, expected);
        } catch (Exception e) {
            return false;
        }
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- operations ----

    private Reply sysconfig() {
        return new Reply("1", null, "Configuration loaded.").extra("configs", gson.toJson(data.configs));
    }

    private Reply reqactivate(Req req) {
        Agent agent = agent(req.sender);
        if (agent == null) {
            return reject("11", "No agent is registered with this mobile number.");
        }
        if (!agent.nationalId.equals(decodeId(req.extra("id")))) {
            return reject("15", "The national ID does not match this mobile number.");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(agent.serviceName, code);
        lastActivationCode = code;
        System.out.println("[stub SMS] activation code for " + agent.serviceName + ": " + code);
        return new Reply("1", null, "The activation code has been sent by SMS.");
    }

    private Reply active(Req req) {
        Agent agent = agent(req.sender);
        if (agent == null) {
            return reject("11", "No agent is registered with this mobile number.");
        }
        if (!agent.nationalId.equals(req.extra("id"))) {
            return reject("15", "The national ID does not match this mobile number.");
        }
        String code = codes.get(agent.serviceName);
        if (code == null || !sha256(code).equals(req.extra("activationCode"))) {
            return reject("16", "The activation code is wrong or has expired.");
        }
        if (!isHash(req.extra("pass")) || !isHash(req.extra("pin"))) {
            return reject("19", "The password and PIN are required.");
        }
        codes.remove(agent.serviceName);
        agent.passwordHash = req.extra("pass");
        agent.pinHash = req.extra("pin");
        agent.device = req.deviceId;
        agent.activated = true;
        return new Reply("1", null, "The device has been activated.");
    }

    private Reply signin(Req req) {
        Agent agent = agent(req.sender);
        if (agent == null) {
            return reject("11", "The service name or password is wrong.");
        }
        if (!agent.activated) {
            return reject("12", "This account is not activated yet.");
        }
        if (agent.passwordHash == null || !agent.passwordHash.equals(req.extra("pass"))) {
            return reject("13", "The service name or password is wrong.");
        }
        sessions.put(device(req), agent.serviceName);
        return new Reply("1", null, "Welcome " + agent.name + ".").extra("name", agent.name).extra("alias", agent.alias);
    }

    private Reply signout(Req req) {
        sessions.remove(device(req));
        return new Reply("1", null, "You have been signed out.");
    }

    private Reply bal(Req req) {
        Agent agent = sessionAgent(req, req.sender);
        if (agent == null) return noSession();
        if (!pinMatches(agent, req.pin)) return wrongPin();
        Reply reply = new Reply("1", null, "Balance inquiry done.");
        if (agent.banked) {
            reply.statusCode = "02";
            reply.message = "The balance of a banked account is not available here.";
        } else {
            reply.extra("bal", money(agent.balance));
        }
        return reply.extra("curr", currency());
    }

    private Reply mini(Req req) {
        Agent agent = sessionAgent(req, req.sender);
        if (agent == null) return noSession();
        if (!pinMatches(agent, req.pin)) return wrongPin();
        List<Txn> list = new ArrayList<Txn>(agent.transactions);
        Collections.sort(list, new Comparator<Txn>() {
            @Override
            public int compare(Txn a, Txn b) {
                int byTime = Long.compare(time(b.date), time(a.date));
                return byTime != 0 ? byTime : Long.compare(b.reference, a.reference);
            }
        });
        if (list.size() > MINI_MAX) {
            list = list.subList(0, MINI_MAX);
        }
        return new Reply("1", null, "Mini statement ready.")
                .extra("count", String.valueOf(list.size()))
                .extra("trnx", gson.toJson(list));
    }

    private Reply cashIn(Req req) {
        Agent agent = sessionAgent(req, req.sender);
        if (agent == null) return noSession();
        if (!pinMatches(agent, req.pin)) return wrongPin();
        Customer customer = customer(req.extra("rcvType"), req.extra("rcvId"));
        if (customer == null) {
            return reject("20", "The recipient was not found.");
        }
        BigDecimal amount = amount(req.extra("amnt"));
        if (amount == null) {
            return reject("18", "The amount is not valid.");
        }
        if (agent.balance.compareTo(amount) < 0) {
            return reject("17", "Your balance is not sufficient for this amount.");
        }
        agent.balance = agent.balance.subtract(amount);
        customer.balance = customer.balance.add(amount);
        Txn t = record(agent, amount, agent.serviceName, customer.mobile, 1, "Cash In", "Cash in to " + customer.alias);
        return new Reply("2", null, "Cash in of " + money(amount) + " " + currency()
                + " to " + customer.mobile + " accepted, reference " + t.reference + ".");
    }

    private Reply cashOut(Req req) {
        Agent agent = sessionAgent(req, req.extra("receiver"));
        if (agent == null) return noSession();
        Customer customer = customer(req.senderType, req.sender);
        if (customer == null) {
            return reject("20", "The customer was not found.");
        }
        if (customer.pinHash == null || !customer.pinHash.equals(req.pin)) {
            return reject("14", "The customer's PIN is wrong.");
        }
        if (!pinMatches(agent, req.extra("receiverPin"))) {
            return reject("14", "Your service PIN is wrong.");
        }
        BigDecimal amount = amount(req.extra("amount"));
        if (amount == null) {
            return reject("18", "The amount is not valid.");
        }
        if (customer.balance.compareTo(amount) < 0) {
            return reject("17", "The customer's balance is not sufficient for this amount.");
        }
        customer.balance = customer.balance.subtract(amount);
        agent.balance = agent.balance.add(amount);
        String note = req.extra("data");
        Txn t = record(agent, amount, customer.mobile, agent.serviceName, 2, "Cash Out",
                note == null || note.isEmpty() ? "Cash out from " + customer.alias : note);
        return new Reply("1", null, "Cash out of " + money(amount) + " " + currency()
                + " from " + customer.mobile + " done, reference " + t.reference + ".");
    }

    private Reply changePin(Req req) {
        Agent agent = sessionAgent(req, req.sender);
        if (agent == null) return noSession();
        if (!pinMatches(agent, req.pin)) return wrongPin();
        if (!isHash(req.extra("nPin"))) {
            return reject("19", "The new PIN is required.");
        }
        agent.pinHash = req.extra("nPin");
        return new Reply("1", null, "Your PIN has been changed.");
    }

    private Reply changeAlias(Req req) {
        Agent agent = sessionAgent(req, req.sender);
        if (agent == null) return noSession();
        if (!pinMatches(agent, req.pin)) return wrongPin();
        String alias = req.extra("alias") == null ? "" : req.extra("alias").trim();
        if (alias.isEmpty()) {
            return reject("19", "The new alias is required.");
        }
        for (Agent a : data.agents) {
            if (a != agent && alias.equalsIgnoreCase(a.alias)) return reject("21", "This alias is already taken.");
        }
        for (Customer c : data.customers) {
            if (alias.equalsIgnoreCase(c.alias)) return reject("21", "This alias is already taken.");
        }
        agent.alias = alias;
        return new Reply("2", null, "Your alias change to \"" + alias + "\" has been accepted.");
    }

    private Reply changePassword(Req req) {
        Agent agent = agent(req.sender);
        if (agent == null) {
            return reject("11", "No agent is registered with this service name.");
        }
        if (!agent.activated) {
            return reject("12", "This account is not activated yet.");
        }
        if (!agent.nationalId.equals(req.extra("id"))) {
            return reject("15", "The national ID does not match this account.");
        }
        if (!pinMatches(agent, req.pin)) return wrongPin();
        if (!isHash(req.extra("pass"))) {
            return reject("19", "The new password is required.");
        }
        agent.passwordHash = req.extra("pass");
        return new Reply("1", null, "Your password has been changed.");
    }

    private Reply deactivate(Req req) {
        Agent agent = agent(req.sender);
        if (agent == null) {
            return reject("11", "No agent is registered with this mobile number.");
        }
        if (!agent.activated) {
            return reject("12", "This account is not activated.");
        }
        if (!agent.nationalId.equals(decodeId(req.extra("id")))) {
            return reject("15", "The national ID does not match this mobile number.");
        }
        if (!pinMatches(agent, req.pin)) return wrongPin();
        agent.activated = false;
        agent.device = null;
        for (Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator(); it.hasNext(); ) {
            if (agent.serviceName.equals(it.next().getValue())) {
                it.remove();
            }
        }
        Reply reply = new Reply("1", null, "The device has been deactivated.");
        reply.value = "The device of " + agent.serviceName + " has been deactivated. Activate it again to sign in.";
        return reply;
    }

    // ---- helpers ----

    private Agent agent(String serviceName) {
        for (Agent a : data.agents) {
            if (a.serviceName.equals(serviceName)) {
                return a;
            }
        }
        return null;
    }

    private Customer customer(String type, String id) {
        if (id == null) {
            return null;
        }
        for (Customer c : data.customers) {
            if ("M".equals(type) && c.mobile.equals(id.trim())) return c;
            if ("A".equals(type) && c.alias.equalsIgnoreCase(id.trim())) return c;
        }
        return null;
    }

    private static String device(Req req) {
        return req.deviceId == null ? "" : req.deviceId;
    }

    /** The agent named by serviceName if this device holds its open session, else null. */
    private Agent sessionAgent(Req req, String serviceName) {
        String open = sessions.get(device(req));
        return open != null && open.equals(serviceName) ? agent(serviceName) : null;
    }

    private static boolean pinMatches(Agent agent, String pinHash) {
        return agent.pinHash != null && agent.pinHash.equals(pinHash);
    }

    private static boolean isHash(String value) {
        return value != null && value.matches("[0-9a-f]{64}");
    }

    private static String decodeId(String encoded) {
        try {
            return new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Reply reject(String code, String message) {
        return new Reply("3", code, message);
    }

    private static Reply noSession() {
        return reject("91", "Your session has ended. Please sign in again.");
    }

    private static Reply wrongPin() {
        return reject("14", "The PIN is wrong.");
    }

    private String config(String key, String fallback) {
        for (Config c : data.configs) {
            if (c.configKey.equals(key)) {
                return c.configValue;
            }
        }
        return fallback;
    }

    private String currency() {
        return config("Default Currency", "JOD");
    }

    private int decimals() {
        return Integer.parseInt(config("Decimal Count", "3"));
    }

    private String money(BigDecimal value) {
        return value.setScale(decimals(), RoundingMode.HALF_UP).toPlainString();
    }

    /** A positive amount with at most the configured decimals, or null. */
    private BigDecimal amount(String text) {
        if (text == null || !text.trim().matches("\\d+(\\.\\d{0," + decimals() + "})?")) {
            return null;
        }
        BigDecimal amount = new BigDecimal(text.trim());
        return amount.signum() > 0 ? amount : null;
    }

    private Txn record(Agent agent, BigDecimal amount, String sender, String receiver, long type, String messageType, String desc) {
        Txn t = new Txn();
        t.reference = nextReference++;
        t.id = "TX" + t.reference;
        t.amnt = amount;
        t.commissionAmount = BigDecimal.ZERO;
        t.totalAmount = amount;
        t.curr = currency();
        t.sender = sender;
        t.receiver = receiver;
        t.date = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(new Date());
        t.status = 1;
        t.type = type;
        t.messageType = messageType;
        t.desc = desc;
        agent.transactions.add(t);
        return t;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}
