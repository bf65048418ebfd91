// Generated Hilt view-model component base (stands in for the annotation processor's output).
package z7;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view-model component: the maps of the Hilt view models that HiltViewModelFactory reads.
 */
public abstract class ViewModelC implements dagger.hilt.internal.GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  public abstract Map getHiltViewModelMap();

  public abstract Map getHiltViewModelAssistedMap();
}
