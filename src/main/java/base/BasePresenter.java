package base;

/**
 * Base of every presenter. The screen that creates a presenter stores itself in view right after
 * createPresenter, and calls release when it is destroyed.
 */
public abstract class BasePresenter {

    /**
     * The screen this presenter reports to; each presenter casts it to its own view interface.
     */
    public Object view;

    /**
     * Called from the screen's onDestroy. Presenters override it to drop what they hold.
     */
    public void release() {
    }
}
