/*
 * Supplies defaults for scrollable content inside a composition: a fling behaviour tied to a
 * remembered scroll state, the remembered overscroll effect, and the rule for whether scroll
 * direction is reversed. Both composable methods wrap their work in trace events, which run only
 * while tracing is in progress.
 */
package app.scroll;

import P.Composer;
import P.ComposerKt;
import s.ScrollStateKt;
import t.ScrollState;
import T0.LayoutDirection;
import u.OverscrollEffect;
import u.OverscrollEffectKt;

public final class ScrollableDefaults {
    public static final ScrollableDefaults INSTANCE = new ScrollableDefaults();

    private ScrollableDefaults() {
    }

    public final ScrollFlinger flingBehavior(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1107739818, $changed, -1, "androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior (Scrollable.kt:570)");
        }
        // The remembered scroll state serves as the key for caching the fling behaviour below.
        ScrollState scrollState = ScrollStateKt.rememberScrollState($composer, 0);
        boolean changed = $composer.changed(scrollState);
        Object result = $composer.rememberedValue();
        // Rebuilds the behaviour when the scroll state instance changes or nothing was remembered
        // yet, so recompositions reuse one object for the same state.
        if (changed || result == Composer.Companion.getEmpty()) {
            result = new ScrollingFlingBehavior(scrollState, null, 2, null);
            $composer.updateRememberedValue(result);
        }
        ScrollingFlingBehavior flingBehavior = (ScrollingFlingBehavior) result;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return flingBehavior;
    }

    public final OverscrollEffect overscrollEffect(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1809802212, $changed, -1, "androidx.compose.foundation.gestures.ScrollableDefaults.overscrollEffect (Scrollable.kt:583)");
        }
        OverscrollEffect overscrollEffect = OverscrollEffectKt.rememberOverscrollEffect($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return overscrollEffect;
    }

    public final boolean shouldReverseDirection(LayoutDirection layoutDirection, Orientation orientation, boolean reverseScrolling) {
        // Returns !reverseScrolling except for horizontal RTL layouts, which keep
        // reverseScrolling. LTR horizontal with false gives true, RTL horizontal with false gives
        // false, and vertical ignores layout direction.
        return layoutDirection != LayoutDirection.Rtl || orientation == Orientation.Vertical ? !reverseScrolling : reverseScrolling;
    }
}
