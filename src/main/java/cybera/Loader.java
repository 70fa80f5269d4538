/*
 * A ControllerOwner.Controller whose start runs a LoadTask for the stored URL and whose stop
 * cancels that task. download does the blocking read, and the static accessors give LoadTask the
 * URL and callback.
 */
package cybera;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Downloads the text at url through LoadTask when started and hands it to the callback. */
class Loader implements ControllerOwner.Controller {
    private final String url;
    private final AdsCallback callback;
    private LoadTask task;

    Loader(String url, AdsCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void start() {
        // A fresh task is created on each start because an AsyncTask can be executed only once.
        task = new LoadTask(this);
        task.execute();
    }

    @Override
    public void stop() {
        // Stop before any start is a no-op; cancel(true) also interrupts a download already
        // running.
        if (task != null)
            task.cancel(true);
    }

    /** The body of the document at url (http:, https: or file:), read as UTF-8. */
    static String download(String url) throws Exception {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read reports the end of input.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // Decoding happens once, after all bytes are collected, so a multi-byte UTF-8
            // character split across two chunks still decodes correctly.
            return out.toString("UTF-8");
        }
    }

    static String getUrl(Loader loader) {
        return loader.url;
    }

    static AdsCallback getCallback(Loader loader) {
        return loader.callback;
    }
}
