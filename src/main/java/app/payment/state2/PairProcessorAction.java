/*
 * Captures an XmlRequestBody and a Renderer so XmlRequestBody.applyOptions can run later; invoke
 * passes them state first, then options, and returns the result.
 */
package app.payment.state2;

import kotlin.jvm.functions.Function0;

class PairProcessorAction implements Function0<Object> {
    private final Renderer options;
    private final XmlRequestBody state;

    public PairProcessorAction(XmlRequestBody xmlRequestBody, Renderer options) {
        this.state = xmlRequestBody;
        this.options = options;
    }

    @Override
    public Object invoke() {
        return XmlRequestBody.applyOptions(this.state, this.options);
    }
}
