/*
 * Lets Glide's RequestManagerRetriever build request managers and makes each one a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import axis.android.sdk.client.util.image.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Generated code to construct a {@link RequestManager} of the generated API: a
 * {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // Builds a new GlideRequests per call with the given arguments. Callers receive it as a
    // RequestManager, so GlideRequests must extend that type.
    return new GlideRequests(glide, lifecycle, treeNode, context);
  }
}
