/*
 * Defers DeclarationOwner.compute for a fixed owner until invoke runs; each invoke calls compute
 * again instead of caching the result.
 */
package kotlin.reflect.bridge;

import function.ActionCallback;

class NoArgFunctionInvoker implements ActionCallback {
    private final DeclarationOwner owner;

    public NoArgFunctionInvoker(DeclarationOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return DeclarationOwner.compute(owner);
    }
}
