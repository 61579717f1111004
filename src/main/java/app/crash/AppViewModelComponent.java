/*
 * Abstract view-model-scoped Hilt component joining ViewModelComponent with HiltViewModelFactory's
 * factories entry point.
 */
package app.crash;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppViewModelComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
