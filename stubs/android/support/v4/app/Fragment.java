// Stand-in for the support library's Fragment: the framework's Fragment, whose getActivity, getArguments,
// getResources and getChildFragmentManager it keeps.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    private boolean created;

    /**
     * The app's fragments call it again from onCreateView; the framework has already run it with the saved
     * state, so the second run restores no child fragments a second time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(created ? null : savedInstanceState);
        created = true;
    }
}
