/*
 * Singleton map from known label keys to their cleaning rule, read by LabelCleanser.
 */
package uk.co.quarator.echo.util.cleansing;

import java.util.HashMap;

public final class LabelRuleMap extends HashMap<String, LabelRule> {
	/**
	 * Built lazily on the first getInstance call and shared after that.
	 */
	private static LabelRuleMap labelMap;

	private LabelRuleMap() {
		put("app_name", 			LabelRule.STRICT);
		put("app_type", 			LabelRule.STRICT);
		put("ml_name", 				LabelRule.STRICT);
		put("ml_version", 			LabelRule.STRICT);
		put("bbc_site",				LabelRule.STRICT);
		put("ns_st_mp", 			LabelRule.STRICT);
		put("ns_st_ws", 			LabelRule.STRICT);
		put("ns_st_pl", 			LabelRule.STRICT);
		put("bbc_store_pf", 		LabelRule.STRICT);
		put("bbc_store_ed", 		LabelRule.STRICT);
		put("bbc_store_fr", 		LabelRule.STRICT);
		put("bbc_store_src", 		LabelRule.STRICT);
		put("event_master_brand", 	LabelRule.EVENT_MASTER_BRAND);
		put("name", 				LabelRule.COUNTERNAME);
		put("bbc_hid", 				LabelRule.NO_CLEANSING);
		put("non_pips_content_id",	LabelRule.CUSTOM);
	}
	
	/**
	 * Callers get the same instance every time, so a put on it changes the rule for every
	 * LabelCleanser.
	 */
	public static LabelRuleMap getInstance() {
		if (labelMap == null) {
			labelMap = new LabelRuleMap();
		}
		
		return labelMap;
	}

	public LabelRule lookUpRule(String labelKey) {

		final LabelRule labelRule = get(labelKey);

		if (labelRule == null) {
			// A key with no entry, including null, falls back to CUSTOM, the lightest cleaning, so
			// unknown labels keep most of their text.
			return LabelRule.CUSTOM;
		}

		return labelRule;
	}
}
