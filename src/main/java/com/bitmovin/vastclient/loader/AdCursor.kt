/*
 * Keeps a deque of ads still to visit, each tagged with its wrapper chain. On each wrapper it
 * passes that chain and maxUnwraps to the resolver.
 */
package com.bitmovin.vastclient.loader

import com.bitmovin.vastclient.internal.model.Ad
import com.bitmovin.vastclient.internal.model.InLine
import com.bitmovin.vastclient.internal.model.Wrapper
import com.bitmovin.vastclient.internal.util.Err
import com.bitmovin.vastclient.internal.util.Ok

/**
 * Walks the given ads from [index] on, following wrappers through the [resolver]: each call to
 * next yields the next inline ad reached (with the wrappers it was reached through) or the next
 * wrapper that could not be resolved.
 */
internal class AdCursor(
    ads: List<Ad>,
    index: Int,
    private val resolver: WrapperResolver,
    private val maxUnwraps: Int = DEFAULT_MAX_UNWRAPS,
) : AdSource2 {

    // Ads still to visit, each with the wrappers that led to it, in document order.
    private val pending = ArrayDeque(ads.drop(index).map { it to emptyList<Wrapper>() })

    /**
     * Returns at the first inline ad or failed wrapper. A failed wrapper has already been removed
     * from the deque, so the next call goes on with the ads after it.
     */
    override suspend fun next(): ResolveResult? {
        while (true) {
            // Returns null once the deque is empty, including when index is past the end of the
            // list.
            val (ad, ancestors) = pending.removeFirstOrNull() ?: return null
            when (ad) {
                is InLine -> return ResolveResult.Success(ad, ancestors)
                is Wrapper -> when (val result = resolver.resolve(ad, maxUnwraps, ancestors)) {
                    is Ok -> {
                        // Example: pending is [W, X] and W resolves to [A, B]. Both are tagged
                        // with the chain plus W, giving [A, B, X]. A wrapper that resolves to no
                        // ads just drops out.
                        val chain = ancestors + ad
                        // The wrapper's ads take its place, before the ads that followed it.
                        result.value.asReversed().forEach { pending.addFirst(it to chain) }
                    }
                    is Err -> return ResolveResult.Failure(result.error, ad, ancestors)
                }
            }
        }
    }

    private companion object {
        const val DEFAULT_MAX_UNWRAPS = 5
    }
}
