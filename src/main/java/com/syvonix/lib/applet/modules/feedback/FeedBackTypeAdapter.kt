/*
 * Binds FeedBackQuestionType items into a multitype list as single text rows. Each row's text
 * comes from the item's titleRes through getLocalResString. A tap on the whole row goes through
 * TypeClickListener with a 500 ms delay, this binder and the item, which lets the listener reach
 * itemClick.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.ext.getLocalResString

class FeedBackTypeAdapter(private val context: Context, internal val itemClick: (FeedBackQuestionType) -> Unit) :
    com.drakeet.multitype.ItemViewBinder<FeedBackQuestionType, FeedBackTypeAdapter.TypeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeViewHolder {
        val view = inflater.inflate(R.layout.fin_applet_activity_feedback_type_item, parent, false)
        return TypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, item: FeedBackQuestionType) {
        holder.textView.text = getLocalResString(context, item.titleRes)
        // The listener is set again on every bind so that a reused row always refers to its
        // current item.
        holder.itemView.setOnClickListener(TypeClickListener(holder.itemView, 500L, this, item))
    }

    class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_question_type)
    }
}
