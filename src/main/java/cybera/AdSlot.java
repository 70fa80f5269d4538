/*
 * Immutable pairing of a tag with its AdSession; both fields are set once in the constructor.
 */
package cybera;

/** A tag and the session kept for it. */
class AdSlot {
    private final AdSession session;
    private final String tag;

    AdSlot(AdSession session, String tag) {
        this.session = session;
        this.tag = tag;
    }

    String getTag() {
        return tag;
    }

    AdSession getSession() {
        return session;
    }
}
