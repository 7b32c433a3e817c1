/*
 * Supplies a new SessionHolder on each get() with no dependencies. getInstance() returns one
 * shared factory, which the nested holder class's static initializer creates on first use.
 */
package com.bitmovin.player.core.factory.session;

import dagger.internal.Factory;

public final class SessionHolderFactory implements Factory<SessionHolder> {
  @Override
  public SessionHolder get() {
    return newInstance();
  }

  public static SessionHolderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionHolder newInstance() {
    return new SessionHolder();
  }

  private static final class InstanceHolder {
    private static final SessionHolderFactory INSTANCE = new SessionHolderFactory();
  }
}
