/*
 * Abstract type with no members that combines AppInjector with four other interfaces.
 */
package app.component2;

public abstract class ActivityComponent implements AppInjector, Fh.a_2.a_3, Jh.b_2.b_3, Jh.h_2.a_2, Lh.a_2 {
}
