/*
 * Owns a Controller and, on construction, registers an ActionReceiver for the action string in
 * ActionReceiver.strings[5]. The receiver reaches the controller through getController to start or
 * stop it.
 */
package cybera;

import android.content.Context;
import android.content.IntentFilter;

/** Owns the controller that ActionReceiver starts and stops, and registers that receiver for its action. */
class ControllerOwner {
    /** Something ActionReceiver can start and stop. */
    interface Controller {
        void start();

        void stop();
    }

    private final Controller controller;

    ControllerOwner(Context context, Controller controller) {
        this.controller = controller;
        // Registration happens in the constructor, so every new owner adds another receiver on the
        // context.
        context.registerReceiver(new ActionReceiver(this), new IntentFilter(ActionReceiver.strings[5]));
    }

    static Controller getController(ControllerOwner owner) {
        return owner.controller;
    }
}
