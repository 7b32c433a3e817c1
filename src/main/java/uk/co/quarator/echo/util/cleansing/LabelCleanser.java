/*
 * Normalises tracking label keys and values. The rule that LabelRuleMap gives for a key picks one
 * of several cleaning routines: underscore-separated lowercase, hyphen-separated lowercase,
 * countername formatting, light custom cleaning, or none. Any change from the input, and any blank
 * required value, is reported through EchoDebug.reportArgumentError, so in debug mode with
 * throwing on, cleaning can throw IllegalArgumentException.
 */
package uk.co.quarator.echo.util.cleansing;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import uk.co.quarator.echo.util.EchoDebug;

public class LabelCleanser {

	private final LabelRuleMap labelRuleMap;

	public LabelCleanser() {
		labelRuleMap = LabelRuleMap.getInstance();
	}

	public String cleanLabelValue(String labelKey, String labelValue) {

		// Keys missing from the map come back as CUSTOM, so the switch always gets a rule.
		LabelRule labelRule = labelRuleMap.lookUpRule(labelKey);

		switch (labelRule) {
		case STRICT:
			return strictClean(labelValue);
		case EVENT_MASTER_BRAND:
			return generalClean(labelValue);
		case COUNTERNAME:
			return cleanCountername(labelValue);
		case NO_CLEANSING:
			return labelValue;
		case CUSTOM:
		default:
			return customClean(labelValue);
		}
	}

	public String cleanLabelKey(String labelKey) {
		return generalClean(labelKey);
	}

	public String cleanCountername(final String counterName) {

		final String DEFAULT_COUNTERNAME = "no.name.page";

		final String defaultedValue = defaultIfNull(counterName, DEFAULT_COUNTERNAME);

		// A null countername becomes the default and is caught here too, so null, blank and the
		// default string itself all return "no.name.page".
		if (defaultedValue.trim().equals("") || defaultedValue.equals(DEFAULT_COUNTERNAME)) {
			EchoDebug.reportArgumentError("Countername should not be null, default countername set");
			return DEFAULT_COUNTERNAME;
		}

		// Example: "  News/Home Page " becomes "news/home page", then "news_home_page"; runs of
		// two or more dots collapse to one, and addDotPage then gives "news_home_page.page".
		final String cleansedCounterName = defaultedValue
				.trim()
				.toLowerCase(Locale.UK)
				.replaceAll("[^a-z0-9\\.]+", "_")
				.replaceAll("^[\\_]+|[\\_]+$","")
				.replaceAll("[\\.]\\.{1,}", ".");

		final String dotpageCountername = addDotPage(cleansedCounterName);

		// The check compares against the untrimmed input, so trimming or the added ".page" suffix
		// alone counts as a change and is reported.
		logIfCleaned(dotpageCountername, defaultedValue);

		return dotpageCountername;

	}

	/**
	 * The input map must not be null. Keys are copied unchanged, only values are cleaned, and the
	 * input map is left as it was.
	 */
	public HashMap<String, String> cleanCustomProperties(
			HashMap<String, String> customProperties) {

		HashMap<String, String> cleanProperties = new HashMap<String, String>();

		for (Map.Entry<String, String> entry : customProperties.entrySet()) {
			String cleanValue = customVariableClean(entry.getValue());
			cleanProperties.put(entry.getKey(), cleanValue);
		}

		return cleanProperties;
	}

	public String customVariableClean(final String customVariableValue) {
	    if (customVariableValue == null) {
            return customVariableValue;
        }

        // Example: "  [a &  b] " becomes "[a &  b]", then "a &  b", then "a $  b", then "a $ b";
        // the "\\$" replacement is a literal dollar sign.
        return customVariableValue
                .trim()
                .replaceAll("\\[|\\]", "")
                .replaceAll("\\&", "\\$")
                .replaceAll("\\s{2,}", " ");
    }

    public String cleanMediaId(final String mediaId) {

	    if (mediaId == null) {
	        return mediaId;
        }

        // Example: " ab c#1 " becomes "ab c#1", then "ab_c1".
        return mediaId.trim()
                .replaceAll("\\s+", "_")
                .replaceAll("[^a-zA-Z0-9/.~\\-_]", "");
    }

	private String generalClean(String labelValue) {

		labelValue = defaultIfNull(labelValue, "");

		if (labelValue.trim().equals("")) {
			EchoDebug.reportArgumentError("Label or Label Key must not be null or empty");
			return null;
		} else {

			// Locale.UK keeps lowercasing the same on every device locale. Example: "Hello World!"
			// becomes "hello_world_", then "hello_world".
			String cleanedValue = labelValue
					.trim()
					.toLowerCase(Locale.UK)
					.replaceAll("[^a-z0-9]+", "_")
					.replaceAll("^[\\_]+|[\\_]+$","");

			logIfCleaned(cleanedValue, labelValue);

			return cleanedValue;
		}

	}

	private String strictClean(String labelValue) {

		labelValue = defaultIfNull(labelValue, "");

		if (labelValue.trim().equals("")) {
			EchoDebug
			.reportArgumentError("Label value must not be null or empty");
			return null;
		} else {

			// Same as generalClean but with hyphens: "Hello World!" becomes "hello-world".
			String cleanedValue = labelValue
					.trim()
					.toLowerCase(Locale.UK)
					.replaceAll("[^a-z0-9]+", "-")
					.replaceAll("^[\\-]+|[\\-]+$","");

			logIfCleaned(cleanedValue, labelValue);

			return cleanedValue;
		}
	}

	private String customClean(String labelValue) {

		labelValue = defaultIfNull(labelValue, "");

		// Blank values return null without being reported, unlike the other rules.
		if (labelValue.trim().equals("")) {
			// don't want to print empty label value
			return null;
		} else {

			String cleanedValue = labelValue.trim()
					.replaceAll("\\|", "!");

			logIfCleaned(cleanedValue, labelValue);

			return cleanedValue;
		}
	}

	// Helper methods
	private String addDotPage(String countername) {
		if (!countername.endsWith(".page")) {
			countername = countername + ".page";
		}
		return countername;
	}

	private void logIfCleaned(String cleanedLabel, String oldLabel) {
		if (!cleanedLabel.equals(oldLabel)) {
			EchoDebug.reportArgumentError("Label had to be cleaned from: "
					+ oldLabel + " to " + cleanedLabel
					+ " error only thrown in debug mode");
		}
	}

	private String defaultIfNull(String labelValue, String defaultValue) {
		return (labelValue == null ? defaultValue : labelValue);
	}
}
