package app.session3;

import java.util.List;

public interface SessionListener {

    void start();

    /**
     * @param callback the callback for the session.
     */
    void setCallback(SessionCallback callback);

    /**
     * The sorting string is passed together with the items in one call.
     */
    void showItems(List items, String sortingString);

    void stop();
}
