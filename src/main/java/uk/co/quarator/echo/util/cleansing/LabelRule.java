/*
 * Cleaning rules that LabelCleanser can apply to a label value.
 */
package uk.co.quarator.echo.util.cleansing;

public enum LabelRule {
		EVENT_MASTER_BRAND,
		STRICT,
		COUNTERNAME,
		CUSTOM,
		NO_CLEANSING
}
