/*
 * Dagger module that builds an AlertDialogViewModelFactory from the injected AnalyticsActions;
 * with no scope annotation, each injection gets a new factory.
 */
package axis.androidtv.sdk.app.ui.dialogs.di

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.androidtv.sdk.app.ui.dialogs.viewmodel.AlertDialogViewModelFactory

import dagger.Module
import dagger.Provides

@Module
class AlertDialogModule {
    @Provides
    fun provideAlertDialogViewModelFactory(
        analyticsActions: AnalyticsActions
    ) = AlertDialogViewModelFactory(analyticsActions)
}
