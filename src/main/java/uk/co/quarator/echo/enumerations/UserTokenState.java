package uk.co.quarator.echo.enumerations;

/**
 * Represents the possible token states when checking a users token.
 */
public enum UserTokenState {
    /**
     * VALID_NO_TIMESTAMP is a separate state from both VALID and EXPIRED.
     */
    VALID,
    VALID_NO_TIMESTAMP,
    EXPIRED;
}
