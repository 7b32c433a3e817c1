/*
 * Three error kinds, STATUS_CODE, JSON and TIMEOUT, carrying no data.
 */
package uk.co.quarator.echo.enumerations;

public
enum EssError {
	STATUS_CODE, JSON, TIMEOUT;
}
