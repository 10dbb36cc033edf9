/*
 * Plain mutable holder for one card transaction record, every field defaulted.
 */
package com.ixvovo.lakaffaapp.model

class CardTxnHistory {

    var action: String = ""
    var merchantTradeDateTime: String = ""
    var amount: Int = 0
    var merchantTradeNo: String = ""
    var isSuccess: Boolean = false
}
