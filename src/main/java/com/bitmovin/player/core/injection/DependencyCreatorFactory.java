/*
 * Creates DependencyCreator objects for the dependency graph. Every get() or newInstance() call
 * constructs a new one, while instance() returns a single shared factory.
 */
package com.bitmovin.player.core.injection;

import dagger.internal.Factory;

public final class DependencyCreatorFactory implements Factory<DependencyCreator> {
  @Override
  public DependencyCreator get() {
    return newInstance();
  }

  public static DependencyCreatorFactory instance() {
    return Holder.factory;
  }

  public static DependencyCreator newInstance() {
    return new DependencyCreator();
  }

  private static final class Holder {
    private static final DependencyCreatorFactory factory = new DependencyCreatorFactory();
  }
}
