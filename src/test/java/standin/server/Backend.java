package standin.server;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Starts the backend stand-in in-process, once per JVM, on a free port and points the setting tj.backend
 * at it. Call Backend.start() in a @BeforeClass (before Robolectric creates the Application). Robolectric
 * loads this class once per sandbox, so the JVM-wide system property, not a static field, marks a running
 * server; a tj.backend given from outside is used as it is.
 */
public class Backend {

    public static synchronized String start() {
        String host = System.getProperty("tj.backend");
        if (host == null) {
            try {
                host = "http://127.0.0.1:" + Server.start(0).port() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("tj.backend", host);
        }
        return host;
    }
}
