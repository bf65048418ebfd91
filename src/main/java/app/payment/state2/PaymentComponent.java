/*
 * Components expose a Store and a Renderer, and share one default DeclarationDescriptor built from
 * the Renderer companion instance, reached through the defaults constant.
 */
package app.payment.state2;

import kj.Store;

public interface PaymentComponent extends CheckInRequested
{
    public static final DefaultsHolder defaults = DefaultsHolder.INSTANCE;

    public static final class DefaultsHolder
    {
        static final DefaultsHolder INSTANCE = new DefaultsHolder();
        /**
         * Built once when DefaultsHolder loads, so getDefaults returns the same instance on every
         * call.
         */
        private static final DeclarationDescriptor descriptor = new DeclarationDescriptor(Renderer.Companion.INSTANCE, null, 2, null);

        private DefaultsHolder() {}

        public final DeclarationDescriptor getDefaults() {
            return descriptor;
        }
    }

    Store getStore();

    Renderer getOptions();
}
