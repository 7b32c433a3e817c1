/*
 * Payload-free event announced just before each failover request starts.
 */
package uk.co.quarator.smpan.media.resolution;

public class CDNFailoverAttemptStartedEvent {}
