/*
 * Receives the outcome of a config fetch: the fetched text on success, or an error message.
 */
package cybera;

/** Result of a config fetch. */
public interface AdsCallback {
    void onSuccess(String result);

    void onError(String error);
}
