/*
 * Function-reference base whose constructor only forwards its bound receiver to
 * ReceiverBoundReference.
 */
package kotlin.reflect.bridge;

public abstract class AbstractFunctionReference extends ReceiverBoundReference {
    protected AbstractFunctionReference(Object receiver) {
        super(receiver);
    }
}
