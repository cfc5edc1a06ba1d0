package standin.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in before the first test class (surefire's listener), so that tj.backend is set
 * before any sandbox creates the Application, which reads Config: a class without a backend of its own,
 * run first, would otherwise leave Config's addresses on the default port for the classes after it.
 */
public class BackendFirst extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }
}
