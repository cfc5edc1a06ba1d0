package standin.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.xutils.common.Callback;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /** Waits (up to 10 s) for an answer: xUtils calls the server on its own threads and answers on the main looper */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Sends one request through the app's own API call and returns its answer (null on an error) */
    public static String answer(Consumer<Callback.CommonCallback<String>> request) throws InterruptedException {
        String[] answer = {null};
        boolean[] finished = {false};
        request.accept(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        await(() -> finished[0]);
        return answer[0];
    }
}
