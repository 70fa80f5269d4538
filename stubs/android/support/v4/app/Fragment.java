// Stand-in for the support library's Fragment (ProGuard member names); hands on to the framework's Fragment.
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle g() {
        return getArguments();
    }

    /** getActivity */
    public FragmentActivity i() {
        return (FragmentActivity) getActivity();
    }

    /** getResources */
    public Resources j() {
        return getResources();
    }

    /** getChildFragmentManager */
    public ar l() {
        return new ar(getChildFragmentManager());
    }

    /**
     * onCreate. Subclasses call it again from onCreateView; the framework has already run it with the
     * saved state, so this run restores no child fragments a second time.
     */
    public void b(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    /** Runs after onDetach. */
    public void b() {
    }

    /** Runs after onResume. */
    public void q() {
    }

    /** Runs after onPause. */
    public void r() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    @Override
    public void onResume() {
        super.onResume();
        q();
    }

    @Override
    public void onPause() {
        super.onPause();
        r();
    }
}
