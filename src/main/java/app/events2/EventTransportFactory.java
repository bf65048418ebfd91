/*
 * Contract for creating an event handler from a target key, payload type, converter and options.
 */
package app.events2;

public interface EventTransportFactory {

    EventHandler createTransport(String targetKey, Class payloadType,
                                 PayloadConverter converter, TransportOptions options);
}
