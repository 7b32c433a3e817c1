package axis.android.sdk.common.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier used to denote dependencies that are "application-scoped". This qualifier should be
 * used to annotate dependencies that are only accessible via the application context.
 *
 * @see ForActivity
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
