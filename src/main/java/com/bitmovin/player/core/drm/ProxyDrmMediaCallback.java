/*
 * Extends the media3 HTTP DRM callback so that an optional interceptor can rewrite license request
 * bytes before they are sent and rewrite response bytes after they return. With no interceptor
 * set, key requests pass through to the base class unchanged. The class also hands each POST body
 * to data sources that are PostBodyDataSource instances, so those sources can send it.
 */
package com.bitmovin.player.core.drm;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import com.bitmovin.player.core.datasource.PostBodyDataSource;

import java.util.Arrays;
import java.util.UUID;

public class ProxyDrmMediaCallback extends HttpMediaDrmCallback {

	public ProxyDrmMediaCallback(String defaultUrl, HttpDataSource.Factory dataSourceFactory) {
		super(defaultUrl, dataSourceFactory);
	}

	/**
	 * Null until setKeyInterceptor is called and can be set back to null; executeKeyRequest reads
	 * it separately before and after the request.
	 */
	private DrmKeyInterceptor keyInterceptor;

	public void setKeyInterceptor(DrmKeyInterceptor keyInterceptor) {
		this.keyInterceptor = keyInterceptor;
	}

	@Override
	public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
		if (keyInterceptor != null) {
			byte[] requestData = keyInterceptor.transformRequest(request.getData());

			// If the request data is updated, create a new KeyRequest
			if (!Arrays.equals(requestData, request.getData())) {
				// Arrays.equals compares contents, so an interceptor that returns a fresh array
				// with identical bytes keeps the original request; a rebuilt request copies the
				// URL, request type and init data unchanged.
				request = new ExoMediaDrm.KeyRequest(requestData, request.getLicenseServerUrl(), request.getRequestType(), request.getInitData());
			}
		}

		byte[] response = super.executeKeyRequest(uuid, request);

		// The field is read again here, so if the interceptor was replaced or cleared during the
		// request, the new value decides whether the response is transformed.
		if (keyInterceptor != null) {
			response = keyInterceptor.transformResponse(response);
		}

		return response;
	}

	@Override
	protected void preprocessDataSource(DataSource dataSource, byte[] postBody) {
		// Any other DataSource type receives nothing here, and the post body is dropped for it.
		if (dataSource instanceof PostBodyDataSource) {
			((PostBodyDataSource) dataSource).setPostBody(postBody);
		}
	}

	/**
	 * Interceptor for DRM key requests and responses.
	 */
	public interface DrmKeyInterceptor {
		/**
		 * Gets the raw license request bytes and returns the bytes to send; returning the same
		 * contents leaves the request as it was.
		 */
		byte[] transformRequest(byte[] requestData);
		/**
		 * Gets the license server's reply as returned by the base class, and its result is what
		 * executeKeyRequest returns.
		 */
		byte[] transformResponse(byte[] responseData);
	}

}
