/*
 * Base for payment items that hold an integer type code and a Source, both fixed at construction.
 */
package app.payment10;

import sk.ConstantSource;
import sk.Source;

public abstract class AbstractPaymentItem {

    public final int typeCode;
    public final Source source;

    public AbstractPaymentItem(int typeCode, Source source) {
        this.typeCode = typeCode;
        this.source = source;
    }

    // The trailing int is ignored.
    public AbstractPaymentItem(int typeCode, int labelRes, int ignored) {
        this(typeCode, labelRes);
    }

    // The trailing int is ignored.
    public AbstractPaymentItem(int typeCode, Source source, int ignored) {
        this(typeCode, source);
    }

    /**
     * Wraps the label resource in a ConstantSource; the 0 is dropped by the three-argument
     * constructor, which calls the two-argument one.
     */
    public AbstractPaymentItem(int typeCode, int labelRes) {
        this(typeCode, new ConstantSource(labelRes), 0);
    }
}
