/*
 * Wraps another SSLSocketFactory and post-processes every socket it makes. Each createSocket
 * overload forwards its arguments unchanged to the delegate, then passes the result through
 * enableTls. enableTls replaces the socket's enabled protocol list with TLS_PROTOCOLS, while
 * cipher suite queries pass straight through to the delegate.
 */
package axis.android.sdk.client.base.network.error;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that enables TLS 1.1 and 1.2 on every socket the wrapped factory creates.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Becomes the complete enabled list, not an addition to it. Any other protocol the delegate
     * enabled, such as TLSv1 or TLSv1.3, is switched off on wrapped sockets.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    /**
     * Does the real socket creation and supplies the cipher suites; this class changes only the
     * enabled protocols.
     */
    private final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket s. The delegate decides whether closing the TLS
        // socket also closes s, according to autoClose.
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * A socket that is not an SSLSocket comes back untouched. If the delegate's provider does not
     * support one of the listed protocols, setEnabledProtocols throws IllegalArgumentException and
     * socket creation fails.
     */
    private Socket enableTls(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
