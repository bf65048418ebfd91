package app.input;

import A0.j_2;

import android.view.KeyEvent;

/**
 * An interface to handle key events.
 */
public interface KeyEventHandler extends j_2 {

    /**
     * @param event key event instance.
     */
    boolean onKeyDown(KeyEvent event);

    /**
     * @param event key event instance.
     */
    boolean onKeyUp(KeyEvent event);

}
