/*
 * Binds each CMS item to an inflated banner page showing its feature image, and forwards taps to
 * one optional listener set through setOnAdClickListener.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvovo.mmrmbase.helper.ImageHelper
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter
import resources.R

class AdPagerAdapter(context: Context) : RecyclerViewBaseAdapter<CMSSearchListItemBean>(context) {

    private var listener: OnAdClickListener? = null

    fun setOnAdClickListener(listener: OnAdClickListener?) {
        this.listener = listener
    }

    fun interface OnAdClickListener {
        fun onAdClick(data: CMSSearchListItemBean?)
    }

    override fun setViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.item_banner_view_pager, parent, false)
        return AdViewHolder(view)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder?, data: CMSSearchListItemBean?, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is AdViewHolder) {
            return
        }
        val imageView = holder.imageView
        // Null when the item or its feature_image is null, and the null URL is still handed to
        // ImageHelper.
        val url = data?.feature_image?.url
        ImageHelper.loadImage(mContext, imageView, url)
        // Set on every bind so that a recycled page reports the item it shows now, not the one it
        // first held.
        holder.itemView.setOnClickListener {
            onItemClick(data)
        }
    }

    private fun onItemClick(data: CMSSearchListItemBean?) {
        // Without a listener the tap is ignored.
        listener?.onAdClick(data)
    }

    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.ad_image)
    }
}
