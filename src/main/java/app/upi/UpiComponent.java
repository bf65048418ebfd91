/*
 * Combines four interfaces with a getter for a c_2 config and a listener setter.
 */
package app.upi;

import M6.g_2;
import M6.x_2;
import M6.z_2;

import U6.c_2;

import kotlin.jvm.functions.Function1;

import y4.e_2;

public interface UpiComponent extends e_2, z_2, g_2, x_2 {

    c_2 getConfig();

    void setListener(Function1 listener);
}
