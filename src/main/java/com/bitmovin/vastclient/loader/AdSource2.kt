package com.bitmovin.vastclient.loader

internal interface AdSource2 {
    /**
     * Returns next Ad or null if no other ad available
     */
    suspend fun next(): ResolveResult?
}
