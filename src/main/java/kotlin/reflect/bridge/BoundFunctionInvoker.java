/*
 * Adapts a stored FunctionHandle into a one-argument function: invoke casts its argument to
 * DescriptorNode, so other types throw ClassCastException, and returns FunctionCalls.call for the
 * pair.
 */
package kotlin.reflect.bridge;

import callable.FunctionHandle;
import descriptor.DescriptorNode;

import function.SingleArgFunction;

class BoundFunctionInvoker implements SingleArgFunction {
    private final FunctionHandle function;

    public BoundFunctionInvoker(FunctionHandle function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object obj) {
        return FunctionCalls.call(function, (DescriptorNode) obj);
    }
}
