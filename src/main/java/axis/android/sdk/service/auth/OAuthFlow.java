/*
 * Names four OAuth flow kinds as plain enum constants without data.
 */
package axis.android.sdk.service.auth;

public enum OAuthFlow {
  
  accessCode,
  
  implicit,
  
  password,
  
  application
}
