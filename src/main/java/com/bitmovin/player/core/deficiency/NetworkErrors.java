package com.bitmovin.player.core.deficiency;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.net.ConnectException;
import java.net.UnknownHostException;

public final class NetworkErrors {

  public interface ErrorPredicate<T> {
    boolean test(T t);
  }

  /**
   * Determines whether the cause of an error matches a particular predicate. The entire causal
   * chain is walked up until a match is found.
   *
   * @param error the potentially wrapped error
   * @param predicate the predicate that the cause of the error is supposed to match
   * @return whether the cause of this error matches the given predicate
   */
  public static boolean hasCauseMatching(Throwable error, ErrorPredicate<? super Throwable> predicate) {
    // The original error is tested first, so a match on the error itself returns true without
    // walking causes.
    Throwable cause = error;
    while (true) {
      if (predicate.test(cause)) {
        return true;
      }

      if (cause.getCause() == null) {
        return false;
      }

      cause = cause.getCause();

      // Stops if the chain loops back to the starting error; a cycle not passing through it would
      // still loop forever.
      if (cause == error) {
        return false;
      }
    }
  }

  /**
   * Checks a potential error for a connection error like unknown hosts.
   *
   * @param error the error to check
   *
   * @return whether the cause of this error is an UnknownHostException or a ConnectException
   */
  public static boolean isConnectionError(Throwable error) {
    // Matches if any throwable in the chain is an UnknownHostException or ConnectException.
    return hasCauseMatching(error, cause -> cause instanceof UnknownHostException
        || cause instanceof ConnectException
    );
  }

  /**
   * Checks whether the device's disk is full.
   *
   * @param error the error to check
   * @return true if the OS ran out of space
   */
  public static boolean isDiskFull(Throwable error) {
    if (error == null) {
      return false;
    }
    // Only the root cause is checked for ENOSPC errno, while the message check below looks only at
    // the outer error.
    Throwable cause = getRootCause(error);

    if (cause instanceof ErrnoException) {
      return ((ErrnoException) cause).errno == OsConstants.ENOSPC;
    }
    if (error.getMessage() != null && error.getMessage().contains("ENOSPC")) {
      return true;
    }
    return false;
  }

  /**
   * Returns the root cause of the given throwable by traversing its "cause".
   * <p/>
   * If there is no cause, then the throwable is self-contained and is regarded to be its own
   * root cause.
   *
   * @param throwable the throwable to get the root cause of
   * @return the root cause of the throwable
   */
  public static Throwable getRootCause(Throwable throwable) {
    Throwable cause = throwable;

    // Stops on a cycle back to the input; a throwable with no cause is returned as its own root.
    while (cause.getCause() != null) {
      cause = cause.getCause();
      if (cause == throwable) {
        break;
      }
    }

    return cause;
  }
}
