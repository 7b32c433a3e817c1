/*
 * Builds a path-style URL by appending "/key/value" to the base URL for each parameter pair, in
 * pair order, with keys and values copied verbatim.
 */
package uk.co.quarator.mediaselector.request;

class MediaSelectorUrlBuilder {
    public static String urlForWithRequestAndConfig(String url, MediaSelectorRequestParameters requestParameters) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);

        // Example: base B with pairs (version,2.0) and (format,json) gives
        // "B/version/2.0/format/json"; with no pairs, B is returned unchanged.
        for(MediaSelectorRequestParameters.KeyValuePair pair  : requestParameters.getKeyValuePairs()){
            stringBuilder.append("/");
            stringBuilder.append(pair.getKey());
            stringBuilder.append("/");
            stringBuilder.append(pair.getValue());
        }
        return stringBuilder.toString();
    }
}
