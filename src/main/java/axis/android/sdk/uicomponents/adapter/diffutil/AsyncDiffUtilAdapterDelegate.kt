/*
 * Defines one kind of item for the delegation adapter. The delegate's index in the adapter's
 * delegate list becomes the RecyclerView view type.
 */
package axis.android.sdk.uicomponents.adapter.diffutil

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of item of an [AsyncDiffUtilDelegationAdapter]: it claims its items, creates and binds
 * their view holders and tells the differ which items and contents are the same.
 */
abstract class AsyncDiffUtilAdapterDelegate {

    /**
     * Also called with position -1 during diffing, so at that point the claim rests on the item
     * alone.
     */
    abstract fun isForViewType(item: Any, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    abstract fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean

    abstract fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean
}
