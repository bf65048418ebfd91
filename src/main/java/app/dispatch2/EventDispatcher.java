/*
 * Delivers one stored descriptor to a DrawableSource. handle checks the descriptor's concrete type
 * and passes its value to onDeclaration or onCheckout. DispatcherFactory creates these dispatchers
 * through the HandlerFactory interface, and any two factory instances compare equal.
 */
package app.dispatch2;

import app.error.NoWhenBranchException;

import app.descriptor.CheckoutRequest;
import app.descriptor.DeclarationDescriptor;
import app.descriptor.Descriptor;

public final class EventDispatcher implements EventHandler {
  private final Descriptor event;
  private final DrawableSource target;

  public EventDispatcher(DrawableSource drawable, Descriptor input) {
    this.target = drawable;
    this.event = input;
  }

  @Override
  public void handle() {
    Descriptor descriptor = this.event;
    if (descriptor instanceof DeclarationDescriptor) {
      this.target.onDeclaration(((DeclarationDescriptor) descriptor).getValue());
    } else if (descriptor instanceof CheckoutRequest) {
      this.target.onCheckout(((CheckoutRequest) descriptor).getValue());
    } else {
      // The type is checked only when handle runs, so an unsupported descriptor is accepted at
      // construction and fails here.
      throw new NoWhenBranchException();
    }
  }

  public static final class DispatcherFactory implements EventHandler.HandlerFactory {
    @Override
    public EventHandler create(DrawableSource drawable, Descriptor input) {
      return new EventDispatcher(drawable, input);
    }

    @Override
    public boolean equals(Object obj) {
      return obj instanceof DispatcherFactory;
    }

    @Override
    public int hashCode() {
      // Hashing on the class keeps hashCode consistent with equals, which treats every instance as
      // equal.
      return DispatcherFactory.class.hashCode();
    }
  }
}
