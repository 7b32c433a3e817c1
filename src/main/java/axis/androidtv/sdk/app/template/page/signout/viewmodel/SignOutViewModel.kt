/*
 * Runs the sign-out use case for the screen and exposes the result as a Boolean StateFlow. signOut
 * subscribes with the "/account" page attached for analytics. Success sets uiState to true, while
 * errors are only logged and leave it unchanged. The subscription is held in a CompositeDisposable
 * that onCleared disposes.
 */
package axis.androidtv.sdk.app.template.page.signout.viewmodel

import androidx.lifecycle.ViewModel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler
import axis.androidtv.sdk.app.template.page.signout.usecase.SignOutUseCase

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignOutViewModel (
    val deepLinkHandler: DeepLinkHandler,
    private val signOutUseCase: SignOutUseCase,
    private val contentActions: ContentActions
) : ViewModel() {

    companion object {
        private const val TAG = "SignOutViewModel"
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts false, and the code here only ever sets it to true; nothing resets it.
     */
    private val _uiState = MutableStateFlow(false)
    val uiState = _uiState.asStateFlow()

    fun signOut(){
        // Drops any earlier sign-out subscription, so repeated calls keep only the newest one.
        compositeDisposable.clear()

        val disposable = signOutUseCase(
            isSilently = false,
            page = getPage()
        ).subscribe(
            {
                _uiState.update {
                   true
                }
            }, {
                AxisLogger.instance().d(TAG, "Error occured while signing out user", it)
            })

        compositeDisposable.add(disposable)
    }

    private fun getPage() : Page? {
        return contentActions.pageActions.pageModel
            .getPage("/account")
    }

    override fun onCleared() {
        super.onCleared()

        // Unlike the clear in signOut, dispose also makes the container dispose anything added
        // afterwards.
        compositeDisposable.dispose()
    }

}
