package app.payment.state2;

import si.ActionCallback;

class StateGetterAction implements ActionCallback<Object> {
    private final XmlRequestBody state;

    public StateGetterAction(XmlRequestBody xmlRequestBody) {
        this.state = xmlRequestBody;
    }

    /**
     * Calls readState again on every invoke, because nothing is cached here.
     */
    @Override
    public Object invoke() {
        return XmlRequestBody.readState(this.state);
    }
}
