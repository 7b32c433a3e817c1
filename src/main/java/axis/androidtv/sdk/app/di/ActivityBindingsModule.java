/*
 * Declares the activities that get their own injector, one abstract method per activity type; for
 * each, a companion module named ActivityBindingsModule_ plus that type binds the injector
 * factory.
 */
package axis.androidtv.sdk.app.di;

import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.base.BaseApptvActivity;
import axis.androidtv.sdk.app.player.PlayerActivity;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutActivity;
import axis.androidtv.sdk.app.ui.SinglePageActivity;

@dagger.Module
abstract class ActivityBindingsModule {

    abstract MainActivity mainActivity();

    /**
     * Listed separately because the injector map is searched by exact runtime class.
     */
    abstract BaseApptvActivity baseApptvActivity();

    abstract PlayerActivity playerActivity();

    abstract SignOutActivity signOutActivity();

    abstract SignInActivity signInActivity();

    abstract SinglePageActivity singlePageActivity();
}
