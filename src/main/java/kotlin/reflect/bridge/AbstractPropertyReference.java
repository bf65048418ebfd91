/*
 * Property-reference base whose constructor just passes the bound receiver to
 * ReceiverBoundReference.
 */
package kotlin.reflect.bridge;

public abstract class AbstractPropertyReference extends ReceiverBoundReference {
    protected AbstractPropertyReference(Object receiver) {
        super(receiver);
    }
}
