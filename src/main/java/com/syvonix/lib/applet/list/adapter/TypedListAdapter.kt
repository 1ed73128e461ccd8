/*
 * Wraps MultiTypeAdapter so that each item's class picks the binder that creates and binds its
 * row. Binders are registered first, then the items are set. The RecyclerView talks only to this
 * adapter.
 */
package com.syvonix.lib.applet.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

/**
 * A list whose rows are drawn by the binder registered for each item's class.
 */
class TypedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The delegate is never attached to a RecyclerView, so data-change notifications must be sent
     * on this adapter.
     */
    private val delegate = MultiTypeAdapter()

    /**
     * Register every item class before items are bound.
     */
    fun <T> register(clazz: Class<T>, binder: ItemViewBinder<T, *>) {
        delegate.register(clazz, binder)
    }

    fun setItems(items: List<Any>) {
        // The list is only replaced; the caller must notify this adapter afterwards for the rows
        // to redraw.
        delegate.items = items
    }

    override fun getItemCount(): Int = delegate.itemCount

    override fun getItemViewType(position: Int): Int = delegate.getItemViewType(position)

    /**
     * The view type comes from the delegate's getItemViewType, so both calls must use the same
     * delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegate.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.onBindViewHolder(holder, position)
    }
}
