/*
 * Error signalled when the device authorization code from the server is null or blank.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.usecase

class InvalidDeviceAuthorizationCodeException :
    Throwable("The generated device authorization code is an invalid value")
