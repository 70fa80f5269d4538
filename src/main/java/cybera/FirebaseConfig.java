package cybera;

/** Where the remote ad config is read from. */
class FirebaseConfig {
    static String url;
}
