/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the metadata a collector reports with every source, kept by the collector.
 */
package com.bitmovin.analytics.api;

public class DefaultMetadata {
}
