/*
 * Declares an empty Dagger module for sign-up that contributes no bindings.
 */
package axis.androidtv.sdk.app.template.page.signup.di

import dagger.Module

@Module
class SignUpModule {

}
