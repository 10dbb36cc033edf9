/*
 * Serializable holder for payment, credit card and member barcode values, defaulting to empty
 * strings.
 */
package com.ixvovo.lakaffaapp.model.local

import java.io.Serializable

/**
 * 支付條碼 bean data
 *
 */
class PayBarcodeData : Serializable{
    var payBarcode: String = ""

    var creditCardName: String = ""
    var creditCardNumber: String = ""

    var memberBarcode: String = ""
    var memberNumber: String? = ""
}
