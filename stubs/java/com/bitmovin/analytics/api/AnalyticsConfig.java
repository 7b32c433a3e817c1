/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the collector configuration, handed to the collector as it is.
 */
package com.bitmovin.analytics.api;

public class AnalyticsConfig {
}
