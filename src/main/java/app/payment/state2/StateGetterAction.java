/*
 * Defers a state read: invoke passes the captured XmlRequestBody to XmlRequestBody.readState and
 * returns the result.
 */
package app.payment.state2;

import kotlin.jvm.functions.Function0;

class StateGetterAction implements Function0<Object> {
    private final XmlRequestBody state;

    public StateGetterAction(XmlRequestBody xmlRequestBody) {
        this.state = xmlRequestBody;
    }

    @Override
    public Object invoke() {
        return XmlRequestBody.readState(this.state);
    }
}
