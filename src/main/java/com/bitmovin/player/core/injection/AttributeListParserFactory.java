/*
 * Supplies new AttributeListParser objects to the dependency graph. get() defers to newInstance(),
 * and instance() hands out one shared factory that has no fields.
 */
package com.bitmovin.player.core.injection;

import dagger.internal.Factory;

public final class AttributeListParserFactory implements Factory<AttributeListParser> {
  @Override
  public AttributeListParser get() {
    return newInstance();
  }

  public static AttributeListParserFactory instance() {
    return Holder.factory;
  }

  public static AttributeListParser newInstance() {
    return new AttributeListParser();
  }

  /**
   * This holder class is initialized on the first instance() call, and the JVM runs that
   * initialization only once.
   */
  private static final class Holder {
    private static final AttributeListParserFactory factory = new AttributeListParserFactory();
  }
}
