/*
 * Declares a component contract: set a one-argument listener, read a state model, a form-model
 * flow and a loader, and query readiness.
 */
package app.bacs;

import M3.b_2;
import M6.g_2;
import M6.x_2;
import M6.z_2;

import kotlin.jvm.functions.Function1;

import app.util3.e_2;

public interface BacsPaymentComponent extends y4.e_2, z_2, g_2, x_2 {

    void setListener(Function1 listener);

    b_2 getStateModel();

    kotlinx.coroutines.flow.Flow getFormModel();

    e_2 getLoader();

    boolean isReady();
}
