/*
 * Row model for a card payment history list. viewType marks each row as a section header or a data
 * row. Nullable text fields read back as empty strings, and getDatetimeCalendar turns datetime
 * into a Calendar.
 */
package com.ixvovo.lakaffaapp.model

import android.content.Context
import com.ixvovo.mmrmnetwork.model.KeyValueBean
import java.text.ParseException
import java.util.Calendar
import helper.AmountHelper

class CardTxnHistoryData {

    /** Marks a value that is one of the VIEW_TYPE_* constants. */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CardPayHistoryTypeDef

    companion object {

        const val VIEW_TYPE_SECTION_HEADER = 10
        const val VIEW_TYPE_HISTORY_DATA = 12
    }

    @setparam:CardPayHistoryTypeDef
    var viewType: Int = 0

    var title: String? = null
        get() = field ?: ""

    var id: String? = null
        get() = field ?: ""

    var datetime: String? = null
        get() = field ?: ""

    fun getDatetimeCalendar(context: Context?): Calendar {
        val calendar = Calendar.getInstance()
        try {
            // A null parse result returns early with the calendar still set to the current time,
            // the same outcome as the ParseException path.
            calendar.time = AmountHelper.getDateTimeFormat(context).parse(datetime) ?: return calendar
        } catch (ignored: ParseException) {
            // an unparsable date keeps the current time
        }
        return calendar
    }

    @get:JvmName("isTransactionTypeNormal")
    var transactionTypeNormal: Boolean = false

    var amount: String? = null
        get() = field ?: ""

    /**
     * A null list reads back as a new empty ArrayList on every access.
     */
    var meta: List<KeyValueBean>? = null
        get() = field ?: ArrayList()
}
