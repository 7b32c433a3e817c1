package axis.android.sdk.common.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier used to denote dependencies that are "activity-scoped". This qualifier should be used
 * to annotate dependencies that are only accessible in the context of an activity and its fragments.
 *
 * @see ForApplication
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForActivity {
}
