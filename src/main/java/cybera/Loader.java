package cybera;

/** Downloads the text at url for LoadTask and hands it to the callback. */
class Loader {
    private final String url;
    private final AdsCallback callback;

    Loader(String url, AdsCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    /** The body of the document at url. */
    static String download(String url) throws Exception {
        return null;
    }

    static String getUrl(Loader loader) {
        return loader.url;
    }

    static AdsCallback getCallback(Loader loader) {
        return loader.callback;
    }
}
