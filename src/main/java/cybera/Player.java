package cybera;

/** Owns the controller that ActionReceiver starts and stops. */
class Player {
    /** Something ActionReceiver can start and stop. */
    interface Controller {
        void start();

        void stop();
    }

    private Controller controller;

    static Controller getController(Player player) {
        return player.controller;
    }
}
