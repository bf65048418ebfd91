/*
 * Contract for anything that accepts an event to send.
 */
package app.events2;

public interface EventHandler {
    void send(Event event);
}
