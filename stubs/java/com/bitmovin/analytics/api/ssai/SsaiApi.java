/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the collector's server-side ad insertion reporting, of which nothing is called.
 */
package com.bitmovin.analytics.api.ssai;

public interface SsaiApi {
}
