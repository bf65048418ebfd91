package app.payment.state2;

import si.ActionCallback;

class PairProcessorAction implements ActionCallback<Object> {
    private final Renderer options;
    private final XmlRequestBody state;

    public PairProcessorAction(XmlRequestBody xmlRequestBody, Renderer options) {
        this.state = xmlRequestBody;
        this.options = options;
    }

    /**
     * The body and the Renderer are fixed at construction, so every invoke applies the same
     * options.
     */
    @Override
    public Object invoke() {
        return XmlRequestBody.applyOptions(this.state, this.options);
    }
}
