/*
 * Loads a VAST document under one timeout and splits its ads into sequence and standalone groups.
 * The sequence ads are resolved up front, while the rest are served lazily through an AdBuffetImpl
 * that shares the same timeout and error tracker. Failed sequence ads are reported in a background
 * coroutine.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.VastClient
import com.bitmovin.vastclient.internal.VastResponse
import com.bitmovin.vastclient.internal.VastTracker
import com.bitmovin.vastclient.internal.trackError
import com.bitmovin.vastclient.internal.deficiency.Error
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok
import com.bitmovin.vastclient.internal.util.Result
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class VastClientImpl(
    private val vastLoadingParser: UrlLoader,
    private val vastWrapperResolver: WrapperResolver,
    override val vastTracker: VastTracker
) : VastClient {

    override suspend fun fetchAndParse(url: String, timeout: Duration): Result<VastResponse, Error> {
        // The fresh SupervisorJob replaces the caller's Job, so the background error tracking is
        // not cancelled along with the caller.
        val scope = CoroutineScope(coroutineContext + SupervisorJob())
        // Set inside the timed block so the no-ads branch below can report these URLs; stays empty
        // if loading fails or times out first.
        var parserErrors = emptyList<String>()
        val adLoaderResult = withTimeoutOrNull(timeout) {
            when (val parserResult = vastLoadingParser.load(url)) {
                is Ok -> parserResult.value.let {
                    parserErrors = it.errors
                    if (it.ads.isEmpty()) {
                        return@withTimeoutOrNull Err(Error.NoAdsError)
                    }
                    // For example, ads with sequences 1 and 2 plus one without give two sequence
                    // ads and one simple ad.
                    val (sequenceAds, simpleAds) = it.ads.partition { ad -> ad.sequence != null }
                    val sequenceAdCursor = vastWrapperResolver.createCursor(sequenceAds)
                    val sequenceResolved = sequenceAdCursor.collectAds()
                    val errorTracker = ErrorTracker(vastTracker, emptyList())
                    // Track the errors of failed sequence ads in the background
                    scope.launch {
                        sequenceResolved.filterIsInstance<ResolveResult.Failure>().forEach { failure ->
                            errorTracker.trackError(failure.error, failure.getErrorUrls())
                        }
                    }
                    val simpleAdCursor = vastWrapperResolver.createCursor(simpleAds)
                    val adBuffet = AdBuffetImpl(simpleAdCursor, errorTracker::trackError, timeout)
                    // The same buffet feeds resolveAll and fillIfEmpty and is returned in the
                    // response, so one cursor over the simple ads serves both the initial list and
                    // later requests.
                    val ads = sequenceResolved.resolveAll(adBuffet).fillIfEmpty(adBuffet)
                    Ok(VastResponse(it.version, ads, adBuffet))
                }
                is Err -> {
                    return@withTimeoutOrNull parserResult
                }
            }
        } ?: Err(Error.TimeoutError())
        // Only a document with no ads has its parser error URLs tracked, each reported against the
        // no-ads VAST error.
        if (adLoaderResult is Err && adLoaderResult.error is Error.NoAdsError) {
            parserErrors.forEach { errorUrl ->
                vastTracker.trackError(errorUrl, adLoaderResult.error.vastError)
            }
        }
        return adLoaderResult
    }
}
