/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the analytics metadata of one source.
 */
package com.bitmovin.analytics.api

data class SourceMetadata(
    val customData: CustomData = CustomData(),
)
