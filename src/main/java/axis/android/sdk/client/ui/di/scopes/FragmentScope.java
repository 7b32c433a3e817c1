/*
 * Runtime-retained javax.inject scope annotation; bindings marked with it share one instance per
 * component.
 */
package axis.android.sdk.client.ui.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
