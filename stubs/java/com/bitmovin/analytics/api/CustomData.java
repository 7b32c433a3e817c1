/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the custom data of a source or of a custom data event. It carries no fields here, so any two
 * are equal.
 */
package com.bitmovin.analytics.api;

public class CustomData {
    @Override
    public boolean equals(Object other) {
        return other instanceof CustomData;
    }

    @Override
    public int hashCode() {
        return CustomData.class.hashCode();
    }
}
