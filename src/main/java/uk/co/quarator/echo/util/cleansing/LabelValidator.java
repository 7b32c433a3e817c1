/*
 * Checks whether a value is allowed for a managed label.
 */
package uk.co.quarator.echo.util.cleansing;

import uk.co.quarator.echo.enumerations.ManagedLabel;

public final class LabelValidator {

	public static boolean isValidManagedLabel(ManagedLabel label, String value) {
		
		// Null is invalid for every label.
		if (value == null) {
			return false;
		}
		
		switch (label) {
		case IPLAYER_AVAIL:
			return (value.equals("avail") || value.equals("unavail") || value.equals("soon"));
		
		case IPLAYER_STATE:
			return (value.equals("purchased") || value.equals("free"));
		
		case STORE_ED_TYPE:
			return (value.equals("archive") || value.equals("standard"));
		
		case STORE_REFERRAL:
			return (value.equals("iplayer") || value.equals("store"));
			
		case BBC_HASHED_ID:
			// A hashed id needs at least one non-whitespace character.
			return (value.trim().length() > 0);
	
		default:
			// All other labels accept any non-null value.
			return true;
		}
	}
}
