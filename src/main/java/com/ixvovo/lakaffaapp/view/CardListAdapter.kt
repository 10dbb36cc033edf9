/*
 * Binds each wallet card into an ItemWalletCardBinding row. The masked number picks the background
 * colour and the logo through WalletCardInfoHelper, and the number and issuer are shown as text.
 * Clicks and long presses go to listeners that the screen sets. If no listener is set, the gesture
 * is consumed and nothing happens.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvovo.lakaffaapp.helper.WalletCardInfoHelper
import com.ixvovo.lakaffaapp.model.CathayCardData
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter
import databinding.ItemWalletCardBinding

/**
 * The wallet's cards: background and logo by card scheme, masked number and issuer. A tap opens
 * the card's settings, a long press asks for its payment barcode.
 */
class CardListAdapter(context: Context) : RecyclerViewBaseAdapter<CathayCardData>(context) {

    private var clickListener: OnCardClickListener? = null
    private var longClickListener: OnCardLongClickListener? = null

    interface OnCardClickListener {
        fun onCardClick(dataBean: CathayCardData)
    }

    interface OnCardLongClickListener {
        fun onCardLongClick(data: CathayCardData)
    }

    fun setOnCardClickListener(listener: OnCardClickListener?) {
        clickListener = listener
    }

    fun setOnCardLongClickListener(listener: OnCardLongClickListener?) {
        longClickListener = listener
    }

    class CardViewHolder(val binding: ItemWalletCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun setViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(ItemWalletCardBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindData(holder: RecyclerView.ViewHolder?, data: CathayCardData?, position: Int) {
        // The cast holds because setViewHolder only ever makes a CardViewHolder.
        val binding = (holder as CardViewHolder).binding
        // A null item returns early, leaving the recycled row with the text and listeners of
        // whatever it showed before.
        val card = data ?: return
        binding.cardContainer.setBackgroundColor(
            ContextCompat.getColor(mContext, WalletCardInfoHelper.getCardBackground(card.maskedPan))
        )
        val logo = WalletCardInfoHelper.getCardLogo(card.maskedPan)
        // A logo id of 0 means no logo for that scheme. Because holders are recycled, the other
        // branch must make the view visible again, or a row once hidden would stay hidden.
        if (logo == 0) {
            binding.cardLogo.visibility = View.GONE
        } else {
            binding.cardLogo.visibility = View.VISIBLE
            binding.cardLogo.setImageResource(logo)
        }
        binding.cardNumber.text = card.maskedPan
        binding.cardIssuer.text = card.issuerName
        binding.cardContainer.setOnClickListener { clickListener?.onCardClick(card) }
        // Returning true consumes the long press even with no listener set, so a long press never
        // also fires the click.
        binding.cardContainer.setOnLongClickListener {
            longClickListener?.onCardLongClick(card)
            true
        }
    }
}
