/*
 * Ordered store of multi-valued parameters. Each key maps to a list of values, and each key keeps
 * the position where it was first inserted. getKeyValuePairs flattens the store into one pair per
 * value, and the URL builder turns those pairs into path segments.
 */
package uk.co.quarator.mediaselector.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MediaSelectorRequestParameters {
    private LinkedHashMap<String, List<String>> mParameters = new LinkedHashMap<>();

    public MediaSelectorRequestParameters() {
    }

    public void put(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        // Replaces any earlier values for the key with this single value.
        mParameters.put(key, values);
    }

    public void putAll(String key, List<String> values) {
        if(values == null) values = new ArrayList<>();

        // Stores the caller's list itself; null becomes an empty list, so the key produces no
        // pairs.
        mParameters.put(key, values);
    }

    public boolean containsKey(String key) {
        return mParameters.containsKey(key);
    }

    public void putAll(MediaSelectorRequestParameters parameters) {
        // Entries from the other store override existing keys; the value lists are shared with
        // that store, not duplicated.
        mParameters.putAll(parameters.mParameters);
    }

    public List<KeyValuePair> getKeyValuePairs() {
        List<KeyValuePair> keyValuePairs = new ArrayList<>();
        // Example: {vpid:[v1], transferformat:[t1,t2]} yields (vpid,v1), (transferformat,t1),
        // (transferformat,t2).
        for (Map.Entry<String, List<String>> entrySet : mParameters.entrySet()) {
            String key = entrySet.getKey();
            for (String value : entrySet.getValue()) {
                keyValuePairs.add(new KeyValuePair(key, value));
            }
        }
        return keyValuePairs;
    }

    @Override
    public boolean equals(Object o) {
        // Another store is equal when it maps the same keys to equal lists, in any key order; any
        // other object falls back to identity.
        return !(o instanceof MediaSelectorRequestParameters)
                ? super.equals(o)
                : this.mParameters.equals(((MediaSelectorRequestParameters) o).mParameters);
    }

    public static class KeyValuePair {
        private String key;
        private String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
