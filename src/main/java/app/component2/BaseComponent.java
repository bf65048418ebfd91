/*
 * Abstract type with no members that joins four interfaces, Lh.a_2 among them.
 */
package app.component2;

public abstract class BaseComponent implements Eh.b_2, Jh.a_2.a_3, Jh.b_2.d_2, Lh.a_2 {
}
