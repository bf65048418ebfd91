/*
 * Abstract type with no members that combines three interfaces, Lh.a_2 among them.
 */
package app.component2;

public abstract class FragmentComponent implements Eh.e_2, Ih.c_2.d_2, Lh.a_2 {
}
