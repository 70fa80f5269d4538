// Stand-in for the support library's FragmentManager (ProGuard name ar); hands on to the framework's.
package android.support.v4.app;

public class ar {
    private final android.app.FragmentManager manager;

    ar(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
