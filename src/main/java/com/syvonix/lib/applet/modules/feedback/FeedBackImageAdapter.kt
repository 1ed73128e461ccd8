/*
 * Binds feedback image items into a multitype list, one row per item with an image and a delete
 * control. Items flagged as images load their picture from imagePath and show the delete control,
 * while other items show a fixed add drawable with delete hidden and act as the add slot. Click
 * listeners receive this binder and the item, which gives them access to itemClick and
 * deleteClick.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.imageloader.loadImage

class FeedBackImageAdapter(
    private val context: Context,
    internal val itemClick: (FeedBackImageItem) -> Unit,
    internal val deleteClick: (FeedBackImageItem) -> Unit
) : com.drakeet.multitype.ItemViewBinder<FeedBackImageItem, FeedBackImageAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ImageViewHolder {
        val view = inflater.inflate(R.layout.fin_applet_activity_feedback_img_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, item: FeedBackImageItem) {
        if (item.isImage) {
            loadImage(context, holder.image, item.imagePath)
            holder.deleteView.visibility = View.VISIBLE
            holder.deleteView.setOnClickListener(DeleteClickListener(holder.deleteView, 500L, this, item))
        } else {
            holder.image.setImageResource(R.drawable.fin_applet_fdbk_sdk_group_detail_addmember)
            // Both branches set the visibility because holders are reused, so a recycled image row
            // must not keep its delete control when it becomes the add slot.
            holder.deleteView.visibility = View.GONE
        }
        // The image click is wired for both branches, so tapping the add slot and tapping a
        // picture both go through ImageClickListener with the same item.
        holder.image.setOnClickListener(ImageClickListener(holder.image, 500L, this, item))
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.tv_img)
        val deleteView: View = itemView.findViewById(R.id.ll_delete)
    }
}
