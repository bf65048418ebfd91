/*
 * Wraps a TypeNode as a one-argument function; invoke casts its argument to DescriptorNode, so
 * other types throw ClassCastException, and returns ServiceCalls.call on the pair.
 */
package kotlin.reflect.bridge;

import descriptor.DescriptorNode;

import function.SingleArgFunction;

import typenode.TypeNode;

class BoundServiceInvoker implements SingleArgFunction {
    private final TypeNode target;

    public BoundServiceInvoker(TypeNode service) {
        target = service;
    }

    @Override
    public Object invoke(Object obj) {
        return ServiceCalls.call(target, (DescriptorNode) obj);
    }
}
