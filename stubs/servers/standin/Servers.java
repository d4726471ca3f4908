package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the maker's servers (every `.example` address of the program): one small HTTP proxy
 * on this machine that answers each request itself. The program is pointed at it by the JVM's
 * proxy properties (useAsProxy), so no address in its code changes: the request line carries the
 * whole address, and the core hands it by host and path to one handler a server family. For the
 * https addresses it takes the proxy's CONNECT and ends the TLS with a key made at start, which
 * useAsProxy's trust-store setting trusts. State lives in memory for one run (Store, seeded from
 * data.json). Each request and each SMS code "sent" is written to the log (standard output and log()).
 * Run by itself: java standin.Servers PORT. In-process: Servers.start(0).useAsProxy().
 */
public final class Servers implements Closeable {
    /** The names the TLS key answers for: the https addresses of the code. */
    private static final String[] TLS_NAMES = {"*.example", "*.play.example", "*.platform.example"};
    private static final String STORE_PASSWORD = "standin";

    /** The state of this run; reset() seeds it anew. */
    public volatile Store store = new Store();
    private volatile List<Handler> handlers;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private final File keys;
    private final SSLContext tls;

    private Servers(int port) throws Exception {
        reset();
        keys = Files.createTempDirectory("standin").toFile();
        tls = makeKey();
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        threads.execute(this::accept);
    }

    /** Starts the stand-in on this machine's loopback address; port 0 takes a free one. */
    public static Servers start(int port) throws Exception {
        return new Servers(port);
    }

    public static void main(String[] args) throws Exception {
        Servers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("standin: proxy at 127.0.0.1:" + servers.port() + "; trust store " + servers.trustStore());
        Thread.currentThread().join();
    }

    /** Forgets this run's state: the data file's seed again, and new handlers. */
    public synchronized Servers reset() {
        store = new Store();
        List<Handler> families = new ArrayList<>();
        families.add(new AccountsHandler(this));
        families.add(new HomeHandler(this));
        families.add(new FilesHandler(this));
        families.add(new ProfileHandler(this));
        families.add(new PayHandler(this));
        families.add(new FriendsHandler(this));
        handlers = families;
        synchronized (log) {
            log.clear();
        }
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The trust store (PKCS12, password "standin") that holds the certificate of the TLS key. */
    public File trustStore() {
        return new File(keys, "trust.p12");
    }

    /** The setting: this JVM's http and https requests go through the stand-in, whose key it trusts. */
    public Servers useAsProxy() {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    /** Writes a line to the log: standard output and log(). */
    public void log(String line) {
        log.add(line);
        System.out.println("standin: " + line);
    }

    /** The log's lines so far (requests, SMS codes). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        threads.shutdownNow();
    }

    private SSLContext makeKey() throws Exception {
        File keyStore = new File(keys, "key.p12");
        StringBuilder names = new StringBuilder();
        for (String name : TLS_NAMES) names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(name);
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=standin", "-ext", names.toString(), "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool: " + out);
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            key.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", key.getCertificate("standin"));
        try (OutputStream o = new FileOutputStream(trustStore())) {
            trust.store(o, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                threads.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection: one request (answered with Connection: close), or a CONNECT and one request inside its TLS. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 3) return;
            Map<String, String> headers = readHeaders(in);
            if (line[0].equals("CONNECT")) {
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                try (SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), false)) {
                    ssl.setUseClientMode(false);
                    InputStream sin = new BufferedInputStream(ssl.getInputStream());
                    String[] inner = readLine(sin).split(" ");
                    if (inner.length < 3) return;
                    Map<String, String> innerHeaders = readHeaders(sin);
                    answer(inner[0], URI.create("https://" + line[1].replaceFirst(":443$", "") + inner[1]), innerHeaders, sin,
                            ssl.getOutputStream());
                }
                return;
            }
            String target = line[1];
            URI uri = target.startsWith("/") ? URI.create("http://" + headers.getOrDefault("host", "localhost") + target)
                    : URI.create(target);
            answer(line[0], uri, headers, in, s.getOutputStream());
        } catch (Exception e) {
            log("connection failed: " + e);
        }
    }

    private void answer(String method, URI uri, Map<String, String> headers, InputStream in, OutputStream out) throws IOException {
        Request request = new Request(method, uri, headers, readBody(in, headers));
        Response response = null;
        String family = "none";
        for (Handler handler : handlers) {
            if (!handler.serves(request)) continue;
            family = handler.getClass().getSimpleName();
            try {
                response = handler.handle(request);
            } catch (Exception e) {
                log(request + " failed in " + family + ": " + e);
                e.printStackTrace();
                response = Response.text(500, "text/plain", String.valueOf(e));
            }
            break;
        }
        if (response == null) response = Response.notFound();
        log(request + " -> " + response.status + " (" + family + ")");
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(response.status < 300 ? " OK" : " Error")
                .append("\r\nContent-Type: ").append(response.contentType)
                .append("\r\nContent-Length: ").append(response.body.length)
                .append("\r\nConnection: close\r\n");
        for (Map.Entry<String, String> h : response.headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        if (!method.equals("HEAD")) out.write(response.body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') line.write(c);
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).trim().split(";")[0], 16); size > 0;
                 size = Integer.parseInt(readLine(in).trim().split(";")[0], 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }
}
