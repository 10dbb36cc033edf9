/*
 * Mutable card record holding identifiers, a masked number, the issuer and status, plus a nested
 * list of barcodes, each paired with its own expiry date.
 */
package com.ixvovo.lakaffaapp.model

class CathayCardData {

    var cardId: String = ""
    var vToken: String? = ""
    var isInvVhcMember: String? = ""
    var maskedPan: String = ""
    var barcodeList: MutableList<BarcodeList>? = mutableListOf()
    var issuerName: String = ""
    var expiryDate: String? = ""
    var status: String? = ""
    var cobrandCCInfo: String? = ""

    class BarcodeList {
        var barcode: String? = ""
        var expiryDate: String? = ""
    }
}
