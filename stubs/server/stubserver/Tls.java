// Stand-in for the app's backend (not the real service): the TLS side of the stand-in server. It makes
// a self-signed certificate for every host named in stubs/server/hosts with the JDK's keytool, serves
// HTTPS with it and makes the JVM's HTTPS clients (OkHttp, HttpURLConnection) trust it.
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class Tls {
    private static final String PASSWORD = "stubserver";

    private Tls() {
    }

    /** The host names of the hosts file, less localhost. */
    static Set<String> hostNames(File hostsFile) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hostsFile.toPath(), StandardCharsets.UTF_8)) {
            String text = line.replaceAll("#.*", "").trim();
            if (text.isEmpty()) {
                continue;
            }
            String[] parts = text.split("\\s+");
            for (int i = 1; i < parts.length; i++) {
                if (!parts[i].equals("localhost")) {
                    names.add(parts[i].toLowerCase());
                }
            }
        }
        return names;
    }

    /**
     * Makes (once per set of names) target/stub-server/server.p12 holding the key and certificate, and
     * target/stub-server/trust.p12 holding the certificate as trusted.
     */
    static File[] makeStores(File dir, Set<String> names) throws IOException, InterruptedException {
        File keyStore = new File(dir, "server.p12");
        File trustStore = new File(dir, "trust.p12");
        File namesFile = new File(dir, "names.txt");
        String wanted = String.join(",", names);
        if (keyStore.isFile() && trustStore.isFile() && namesFile.isFile()
                && new String(Files.readAllBytes(namesFile.toPath()), StandardCharsets.UTF_8).equals(wanted)) {
            return new File[] {keyStore, trustStore};
        }
        dir.mkdirs();
        keyStore.delete();
        trustStore.delete();
        File cert = new File(dir, "server.crt");
        cert.delete();
        StringBuilder san = new StringBuilder("SAN=");
        for (String name : names) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(name);
        }
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stand-in server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "stub", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-rfc", "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trustStore.getPath(), "-storepass", PASSWORD);
        Files.write(namesFile.toPath(), wanted.getBytes(StandardCharsets.UTF_8));
        return new File[] {keyStore, trustStore};
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        for (String arg : args) {
            command.add(arg);
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
    }

    /**
     * The TLS provider to use: Conscrypt when it is installed (Robolectric installs it first, and the
     * JDK's own TLS then fails to initialise its elliptic-curve groups through it), else the JDK's.
     */
    private static Provider tlsProvider() {
        Provider conscrypt = Security.getProvider("Conscrypt");
        return conscrypt != null ? conscrypt : Security.getProvider("SunJSSE");
    }

    static SSLContext serverContext(File keyStoreFile) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(load(keyStoreFile), PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", tlsProvider());
        context.init(keys.getKeyManagers(), null, null);
        // Sets the provider's TLS classes up now, before Robolectric may put Conscrypt first.
        context.createSSLEngine();
        return context;
    }

    /**
     * The client side for the whole JVM: the trust-store properties (read by trust managers made
     * without a key store, which is how OkHttp makes its own, also through Conscrypt), plus the
     * default SSLContext and the default HttpsURLConnection socket factory.
     */
    static void trustForClients(File trustStoreFile) throws Exception {
        System.setProperty("javax.net.ssl.trustStore", trustStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Provider provider = tlsProvider();
        TrustManagerFactory trust = TrustManagerFactory.getInstance("PKIX", provider);
        trust.init(load(trustStoreFile));
        SSLContext context = SSLContext.getInstance("TLS", provider);
        context.init(null, trust.getTrustManagers(), null);
        context.createSSLEngine();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        return keyStore;
    }
}
