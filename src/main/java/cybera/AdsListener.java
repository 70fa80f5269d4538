/*
 * Every callback carries the tag, so one listener can serve several ad sessions.
 */
package cybera;

/** Ad events of one tag. */
public interface AdsListener {
    void onLoaded(String tag);

    void onDismissed(String tag);

    void onError(String tag, String error);
}
