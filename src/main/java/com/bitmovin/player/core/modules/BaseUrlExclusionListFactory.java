/*
 * Supplies a media3 BaseUrlExclusionList from SourceEventModule's companion; having no inputs, the
 * factory is one shared instance returned by create().
 */
package com.bitmovin.player.core.modules;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlExclusionListFactory implements Factory<BaseUrlExclusionList> {
  @Override
  public BaseUrlExclusionList get() {
    return provideExclusionList();
  }

  public static BaseUrlExclusionListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseUrlExclusionList provideExclusionList() {
    // Throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(SourceEventModule.Companion.provideBaseUrlExclusionList());
  }

  /**
   * Loaded on the first create() call; JVM class initialization builds INSTANCE exactly once, even
   * across threads.
   */
  private static final class InstanceHolder {
    private static final BaseUrlExclusionListFactory INSTANCE = new BaseUrlExclusionListFactory();
  }
}
