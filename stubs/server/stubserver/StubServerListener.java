// Stand-in for the app's backend (not the real service): a JUnit run listener that starts the stand-in
// server before the first test of the JVM, so that it is up (and trusted) before any Application
// builds its HTTP clients. Surefire: <properties><property><name>listener</name>
// <value>stubserver.StubServerListener</value></property></properties>.
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public final class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }
}
