/*
 * Static promotion switch whose isEnabled check returns true in every case.
 */
package promotion.ui;

public abstract class PromotionFeatureFlag {
	public static boolean isEnabled() {
		return true;
	}
}
