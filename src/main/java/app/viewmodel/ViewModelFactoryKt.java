/*
 * Returns a ViewModelProvider factory for an owner inside a composition, or null when the owner
 * does not implement HasDefaultViewModelProviderFactory.
 */
package app.viewmodel;

import P.m_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.h0_2;

public abstract class ViewModelFactoryKt {
    public static final ViewModelProvider.Factory rememberViewModelFactory(h0_2 owner, m_2 composer, int i) {
        composer.e(1770922558);
        ViewModelProvider.Factory factory = null;
        // Only such owners get a factory. Their default factory is passed, together with the
        // Context from LocalContext, to C1.a_2.a, and that result is returned.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = C1.a_2.a((Context) composer.B(AndroidCompositionLocals_androidKt.getLocalContext()), ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory());
        }
        composer.N();
        return factory;
    }
}
