/*
 * Declares a single convert operation mapping a payload and an l_2 argument to an o_2.
 */
package app.converters;

import di.o_2;

import yi.l_2;

public interface Converter {

    o_2 convert(Object payload, l_2 continuation);

}
