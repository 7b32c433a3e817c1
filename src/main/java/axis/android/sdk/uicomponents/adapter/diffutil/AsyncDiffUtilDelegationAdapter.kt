/*
 * Feeds items to RecyclerView through an AsyncListDiffer. updateItems submits a list, and the
 * differ compares it with the current one off the main thread, using the delegates' identity and
 * content checks. The differ then dispatches the changes to this adapter. Delegates must be added
 * before any list is shown, because the view type index selects the delegate for creating and
 * binding.
 */
package axis.android.sdk.uicomponents.adapter.diffutil

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that hands each item to the delegate claiming it and diffs new item lists
 * off the main thread. The view type of an item is the index of its delegate.
 */
abstract class AsyncDiffUtilDelegationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = mutableListOf<AsyncDiffUtilAdapterDelegate>()

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any>() {
        // Items of different classes are never the same item, so a delegate only compares its own
        // kind of object.
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass && delegateFor(oldItem).areItemsTheSame(oldItem, newItem)

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            delegateFor(oldItem).areContentsTheSame(oldItem, newItem)
    })

    fun addDelegate(delegate: AsyncDiffUtilAdapterDelegate) {
        delegates.add(delegate)
    }

    /**
     * Replaces the items; the differ works out the changes and dispatches them when done.
     */
    fun updateItems(items: List<Any>) {
        differ.submitList(items)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        // The first claiming delegate wins, so a more general delegate added earlier hides later
        // ones. For example, if delegates A then B both claim an item, the view type is 0.
        val index = delegates.indexOfFirst { it.isForViewType(item, position) }
        check(index >= 0) { "No delegate for the item at position $position" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        delegates[holder.itemViewType].onBindViewHolder(differ.currentList[position], position, holder, payloads)
    }

    /**
     * Passes -1 as the position, and throws NoSuchElementException if no delegate claims the item.
     */
    private fun delegateFor(item: Any): AsyncDiffUtilAdapterDelegate =
        delegates.first { it.isForViewType(item, -1) }
}
