/*
 * Used as a @Rule field, so before() runs ahead of the test class's @Before methods and after()
 * runs once the test ends, pass or fail.
 */
package axis.androidtv.sdk.app;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * What every job test does around itself: it starts against a freshly reset stand-in server and ends once the app's
 * threads have stopped posting to the main looper ({@link Screen#settle()}), so that nothing of it reaches the next test.
 */
public final class JobRule extends ExternalResource {

    @Override
    protected void before() {
        StubServer.start().reset();
    }

    @Override
    protected void after() {
        try {
            Screen.settle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
