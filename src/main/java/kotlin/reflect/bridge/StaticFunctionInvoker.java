/*
 * Stateless one-argument function, shared through INSTANCE, that casts its argument to TypeNode
 * and returns DeclarationOwner.fromType for it.
 */
package kotlin.reflect.bridge;

import function.SingleArgFunction;

import typenode.TypeNode;

class StaticFunctionInvoker implements SingleArgFunction {
    public static final StaticFunctionInvoker INSTANCE = new StaticFunctionInvoker();

    public StaticFunctionInvoker() {
    }

    @Override
    public Object invoke(Object service) {
        return DeclarationOwner.fromType((TypeNode) service);
    }
}
