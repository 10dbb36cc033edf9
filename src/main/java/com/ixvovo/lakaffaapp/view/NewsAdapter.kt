/*
 * Binds news entries into rows built with view binding, filling in the image, the title, an
 * optional brand icon and an optional label, and reports row taps to one optional listener.
 * Although the adapter is typed Any?, every item is treated as NewsInfoData.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvovo.lakaffaapp.model.local.NewsInfoData
import com.ixvovo.mmrmbase.helper.ImageHelper
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter
import databinding.ItemNewsBinding

class NewsAdapter(context: Context) : RecyclerViewBaseAdapter<Any?>(context) {

    private var listener: OnNewsClickListener? = null

    fun setOnNewsClickListener(listener: OnNewsClickListener?) {
        this.listener = listener
    }

    fun interface OnNewsClickListener {
        fun onNewsClick(data: NewsInfoData?)
    }

    class NewsViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewsBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return NewsViewHolder(binding)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder?, data: Any?, position: Int) {
        // A non-null item of another type makes this cast throw ClassCastException.
        bindNews(holder, data as NewsInfoData?, position)
    }

    fun bindNews(holder: RecyclerView.ViewHolder?, data: NewsInfoData?, position: Int) {
        // Throws if the holder is not a NewsViewHolder.
        val viewHolder = holder as NewsViewHolder
        val binding = viewHolder.binding

        ImageHelper.loadImage(mContext, binding.newsImage, data?.url)
        binding.title.text = data?.title
        // Visibility is set in both branches because holders are reused: a row that showed an icon
        // must hide it again for an entry whose brandIconUrl is null or empty.
        if (TextUtils.isEmpty(data?.brandIconUrl)) {
            binding.brandIcon.visibility = View.GONE
        } else {
            binding.brandIcon.visibility = View.VISIBLE
            ImageHelper.loadImage(mContext, binding.brandIcon, data?.brandIconUrl)
        }
        // The label follows the same reset rule as the icon, so a null or empty label hides the
        // view.
        if (TextUtils.isEmpty(data?.label)) {
            binding.label.visibility = View.GONE
        } else {
            binding.label.visibility = View.VISIBLE
            binding.label.text = data?.label
        }
        binding.container.setOnClickListener {
            onItemClick(data)
        }
    }

    private fun onItemClick(data: NewsInfoData?) {
        listener?.onNewsClick(data)
    }

}
