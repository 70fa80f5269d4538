/*
 * One static, mutable config location shared across the package. It is null until
 * StartupHelper.init assigns it.
 */
package cybera;

/** Where the remote ad config is read from: a file: URL of a JSON file on this machine, set by StartupHelper. */
class FirebaseConfig {
    static String url;
}
