/*
 * Small string helpers: null-or-empty checks, equality and dotted version comparison.
 */
package uk.co.quarator.echo.util;

public class StringUtils {

	public static boolean isNullOrEmpty(String string) {
		return (string == null || string.equals(""));
	}
	
	public static boolean areStringsEqual(String string1, String string2) {
		// null and "" count as equal here, but "a" and " a" do not.
		return ((StringUtils.isNullOrEmpty(string1) && StringUtils.isNullOrEmpty(string2)) || 
				(string1 != null && string2 != null && string1.equals(string2)));
	}

	public static String nullIfEmpty(String string) {
		if (string == null || string.trim().isEmpty()) {
			return null;
		}
		
		return string;
	}

    public static int versionCompare(String str1, String str2) {

        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");

        int i = 0;
        while(i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }

        if(i < vals1.length && i < vals2.length) {
            // This is the first segment that differs as text, compared as a number, so "1.10"
            // against "1.9" gives 1, and "01" against "1" gives 0. Text that is not a number
            // throws NumberFormatException.
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        } else {
            // Every shared segment matched, so the longer version ranks higher: "1.2.0" against
            // "1.2" gives 1.
            return Integer.signum(vals1.length - vals2.length);
        }
    }
}
