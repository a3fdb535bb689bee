import java.awt.Event;
import java.awt.Frame;

/**
 * Top-level window for standalone runs. Closing it disposes the window and ends the process with
 * status 0.
 */
class AmazeGameFrame extends Frame {

    /**
     * Main window constructor
     */
    public AmazeGameFrame(String title) {
        super(title);
    }

    /**
     * Handles events for this window.  Window destroy events close the
     * main application window and exit; all others go to the superclass.
     */
    public boolean handleEvent(Event evt) {
        switch (evt.id) {
            case Event.WINDOW_DESTROY: {
                dispose();
                System.exit(0);
                return true;
            }

            default:
               return super.handleEvent(evt);
        }
    }
}
