/*
 * Supplies the OkHttp-backed networking used when the builder receives none.
 */
package uk.co.quarator.mediaselector;

import uk.co.quarator.mediaselector.networking.OkHttpNetworking;

class DefaultNetworkFactory {

    public static MediaSelectorNetworking create() {
        return new OkHttpNetworking();
    }
}
