/*
 * Keeps an app's session state in a private SharedPreferences file: a map of access tokens
 * serialized as JSON, a language code and a client id. The constructor loads all three into
 * fields. While loading, it drops tokens whose JWT exp claim has passed and creates a client id on
 * first run. The add and remove methods update both the field and the stored value through one
 * shared editor with commit. Tokens are keyed by their type plus the sub claim decoded from the
 * JWT payload, so lookups must pass those same two strings.
 */
package axis.android.sdk.client.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import axis.android.sdk.client.account.auth.AccessTokenScope;
import axis.android.sdk.client.account.auth.AccessTokenType;
import axis.android.sdk.client.base.network.gson.DateTimeTypeAdapter;
import axis.android.sdk.client.base.network.gson.LocalDateTypeAdapter;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.ControlAssistance;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.AccountTokenRequest;
import axis.android.sdk.uicomponents.UiUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class SessionManager {
    private static final String TAG = "SessionManager";
    private static final String SESSION_NAME = "massive_axis";

    /**
     * Built in the constructor with the Joda DateTime and LocalDate adapters, and used for every
     * read and write of the token map JSON.
     */
    private Gson gson;

    private SharedPreferences session;
    /**
     * One editor is reused by every writer, so a change that is put without a commit stays pending
     * until the next commit through it.
     */
    private SharedPreferences.Editor sessionEditor;
    /**
     * In-memory copy of the stored tokens, keyed "type-sub"; the token methods keep it and the
     * stored JSON in step.
     */
    private Map<String, AccessToken> accessTokenMap;
    private String languageCode;
    private String clientId;

    public static final String KEY_ACCESS_TOKENS = "access_tokens";
    public static final String KEY_LANGUAGE_CODE = "language_code";
    private static final String CLIENT_ID = "client_id";

    /**
     * A field initializer runs before the constructor body, so the fallback tag for Locale.US is
     * ready when getLanguageCodeFromSession reads it.
     */
    private final String defaultLanguageCode = UiUtils.getLanguageTag(Locale.US);

    @Inject
    public SessionManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        // Order matters here: the prefs and editor come first, and gson must exist before
        // getAccessTokens parses the stored JSON.
        session = context.getSharedPreferences(SESSION_NAME, Context.MODE_PRIVATE);
        sessionEditor = session.edit();

        //Creates a gson object which has the registered type adapters.
        gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter()).create();

        accessTokenMap = getAccessTokens();
        languageCode = getLanguageCodeFromSession();
        clientId = getClientIdFromSession();
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void addLanguageCode(String languageCode) {
        // Written and committed before the field changes, so storage and memory agree once this
        // returns.
        sessionEditor.putString(KEY_LANGUAGE_CODE, languageCode);
        sessionEditor.commit();
        this.languageCode = languageCode;
    }

    public String getClientId() {
        return clientId;
    }

    private void addClientId(String clientId) {
        sessionEditor.putString(CLIENT_ID, clientId);
        sessionEditor.commit();
        this.clientId = clientId;
    }

    private String getLanguageCodeFromSession() {
        return session.getString(KEY_LANGUAGE_CODE, defaultLanguageCode);
    }

    /**
     * On first run the stored value is the empty default, so a new id is generated and committed;
     * later instances read that same id back.
     */
    private String getClientIdFromSession() {
        String clientIdValue = session.getString(CLIENT_ID, "");
        if (StringUtils.isNull(clientIdValue)) {
            clientIdValue = ControlAssistance.generateUniqueId();
            addClientId(clientIdValue);
        }
        return clientIdValue;
    }

    /**
     * Keys are computed into a local map first, so if any token's key can't be decoded, the
     * exception leaves the field and storage untouched. Within the list, a later token with the
     * same type and sub replaces an earlier one, and merged tokens overwrite stored ones with
     * equal keys.
     */
    public synchronized void addTokens(List<AccessToken> accessTokens)
            throws UnsupportedEncodingException, JSONException {
        Map<String, AccessToken> accessTokenMap = new HashMap<>();
        for (AccessToken accessToken : accessTokens) {
            accessTokenMap.put(getTokenKey(accessToken), accessToken);
        }
        this.accessTokenMap.putAll(accessTokenMap);
        sessionEditor.putString(KEY_ACCESS_TOKENS, gson.toJson(this.accessTokenMap));
        sessionEditor.commit();
    }

    public synchronized void addToken(AccessToken accessToken)
            throws UnsupportedEncodingException, JSONException {
        // A token with the same type and sub claim replaces the stored one, and the whole map is
        // re-serialized and committed.
        accessTokenMap.put(getTokenKey(accessToken), accessToken);
        sessionEditor.putString(KEY_ACCESS_TOKENS, gson.toJson(accessTokenMap));
        sessionEditor.commit();
    }

    /**
     * Returns the live field, so a caller's changes alter the in-memory tokens without being
     * written to storage.
     */
    public Map<String, AccessToken> getAccessTokenMap() {
        return accessTokenMap;
    }

    public AccessToken getAccessToken(String tokenType, String tokenScope) {
        // tokenScope is matched against the sub claim of stored tokens, since that claim forms the
        // second half of the key.
        return accessTokenMap.get(createTokenKey(tokenType, tokenScope));
    }

    public void removeAccessToken(String tokenType, String tokenScope) {
        accessTokenMap.remove(createTokenKey(tokenType, tokenScope));
        sessionEditor.putString(KEY_ACCESS_TOKENS, gson.toJson(accessTokenMap));
        sessionEditor.commit();
    }

    public void removeAllTokens() {
        // Storage is cleared before memory; after this, getAccessTokens finds no saved value and
        // returns an empty map.
        sessionEditor.remove(KEY_ACCESS_TOKENS);
        sessionEditor.commit();
        accessTokenMap.clear();
    }

    public void removeLanguageCode() {
        // The default tag is stored so that a new instance reads it back. On this instance the
        // field becomes null, so getLanguageCode returns null until addLanguageCode is called.
        addLanguageCode(defaultLanguageCode);
        languageCode = null;
    }

    public void clearSession() {
        removeAllTokens();
        removeLanguageCode();
    }

    /**
     * True only when a key built from USER_ACCOUNT and CATALOG is in memory, that is, a stored
     * token of that type whose sub claim is that scope string.
     */
    public boolean isAccountAuthorized() {
        return getAccessToken(AccessTokenType.USER_ACCOUNT.toString(), AccessTokenScope.CATALOG.toString()) != null;
    }

    public boolean isSettingTokenAvailable() {
        // Reads storage again instead of using the field, so expired tokens are dropped and the
        // check reflects what was last committed. Keys are tested by substring: the type and
        // SETTINGS must both appear somewhere in the "type-sub" key.
        Map<String, AccessToken> tokens = getAccessTokens();
        for (Map.Entry<String, AccessToken> entry : tokens.entrySet()) {
            if (entry.getKey().contains(AccessToken.TypeEnum.USERACCOUNT.toString()) && entry.getKey().contains(AccountTokenRequest.ScopesEnum.SETTINGS.toString())) {
                return true;
            }
        }
        return false;
    }

    private Map<String, AccessToken> getAccessTokens() {
        String accessTokens = session.getString(KEY_ACCESS_TOKENS, "");
        if (StringUtils.isNull(accessTokens)) {
            return new HashMap<>();
        } else {
            // Deserialized through a TypeToken so that the values become AccessToken objects
            // rather than generic maps.
            Map<String, AccessToken> originalTokenMap = gson.fromJson(accessTokens,
                    new TypeToken<HashMap<String, AccessToken>>() {
                    }.getType());
            return getValidTokens(originalTokenMap);
        }
    }

    //For remove expired tokens
    private Map<String, AccessToken> getValidTokens(Map<String, AccessToken> originalTokenMap) {
        Map<String, AccessToken> validTokenMap = new HashMap<>();
        boolean tokenRemoved = false;

        // A token whose expiry check throws is logged and left out of the result without setting
        // tokenRemoved.
        for (Map.Entry<String, AccessToken> entry : originalTokenMap.entrySet()) {
            AccessToken token = entry.getValue();
            try {
                if (!isTokenExpired(token)) {
                    validTokenMap.put(entry.getKey(), token);
                } else {
                    tokenRemoved = true;
                }
            } catch (UnsupportedEncodingException | JSONException e) {
                AxisLogger.instance().e(TAG, "Token retrieval operation is broken ", e);
            }
        }

        if (tokenRemoved) {
            // Put here but not committed; it reaches storage with the next commit on the shared
            // editor, for example addClientId during a first-run constructor.
            sessionEditor.putString(KEY_ACCESS_TOKENS, gson.toJson(validTokenMap));
        }
        return validTokenMap;
    }

    private String createTokenKey(String type, String scope) {
        StringBuilder key = new StringBuilder();
        // Example: type "A" and scope "B" give the key "A-B".
        key.append(type).append("-").append(scope);
        return key.toString();
    }

    /**
     * The key uses the token's type and the sub claim of its JWT payload. A token with no value
     * fails with IllegalStateException before any decoding.
     */
    private String getTokenKey(AccessToken accessToken)
            throws UnsupportedEncodingException, JSONException {
        String accessTokenKey = null;
        String tokenType = accessToken.getType().toString();
        String token = accessToken.getValue();
        if (!StringUtils.isNull(token)) {
            accessTokenKey = decodeTokenKey(tokenType, token);
        } else {
            throw new IllegalStateException("Token value can not be null");
        }
        return accessTokenKey;
    }

    private String decodeTokenKey(String type, String token)
            throws UnsupportedEncodingException, JSONException {
        JSONObject jwtJson = decodeToken(token);
        return createTokenKey(type, jwtJson.getString("sub"));
    }

    public static JSONObject decodeToken(String jwt) throws UnsupportedEncodingException, JSONException {
        // The value is split on '.', and the second segment, the JWT payload, is Base64-decoded
        // and parsed as JSON.
        String[] split = jwt.split("\\.");
        // The payload is read in either base64 alphabet: base64url's - and _ become + and /.
        byte[] data = Base64.decode(split[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT);
        String body = new String(data, StandardCharsets.UTF_8);
        return new JSONObject(body);
    }

    //For remove expired tokens
    private boolean isTokenExpired(AccessToken accessToken) throws UnsupportedEncodingException, JSONException {
        JSONObject jwtJson = decodeToken(accessToken.getValue());
        // exp is in seconds and is compared after multiplying by 1000; for example, exp 100 counts
        // as expired once the clock passes 100000 ms. Refreshable tokens count as never expired
        // here, whatever exp says.
        long expiry = jwtJson.getInt("exp");

        return !accessToken.getRefreshable()
                && System.currentTimeMillis() > 1000L * expiry;
    }

    private boolean isTokenValid(AccessToken accessToken) throws UnsupportedEncodingException, JSONException {
        JSONObject jwtJson = decodeToken(accessToken.getValue());
        long validUntil = jwtJson.getInt("validUntil");

        return System.currentTimeMillis() > 1000L * validUntil;
    }
}
