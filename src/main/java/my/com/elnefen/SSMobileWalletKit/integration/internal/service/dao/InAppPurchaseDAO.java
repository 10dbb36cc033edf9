/*
 * Payload for an in-app purchase. Outgoing amount, ids, location and instalment settings are
 * marked @RequestOnly, and returned approval, redemption and follow-up values are marked
 * @ResponseOnly. Two nested enums convert payment instrument and payment method types to and from
 * small integer codes, while the matching fields hold plain ints, so a caller converts with
 * toInteger before setting them and with fromInteger after reading. The BaseDAO constructor fills
 * version, platform, device and locale, and each accessor here stores or returns its field
 * unchanged.
 */
package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import serialization.RequestOnly;
import serialization.ResponseOnly;

/**
 * In-App Purchase DAO Class
 * 
 */
public class InAppPurchaseDAO extends BaseDAO {
    /**
     * Codes start at 1, not at ordinal(): 1 for CreditCard, 2 for CASA and 3 for Ticket, whereas
     * ordinal() would give 0 for CreditCard.
     */
    public enum SSMobileWalletKitPaymentInstrumentType {
        SSMobileWalletKitPaymentInstrumentTypeCreditCard,
        SSMobileWalletKitPaymentInstrumentTypeCASA,
        SSMobileWalletKitPaymentInstrumentTypeTicket;

        /**
         * Convenience enum & integer conversion utils.
         */
        public static SSMobileWalletKitPaymentInstrumentType fromInteger(int x) {
            // Any code outside 1 to 3, such as 0 or 4, falls through to a null return, so callers
            // must check for null.
            switch(x) {
            case 1:
                return SSMobileWalletKitPaymentInstrumentTypeCreditCard;
            case 2:
                return SSMobileWalletKitPaymentInstrumentTypeCASA;
            case 3:
                return SSMobileWalletKitPaymentInstrumentTypeTicket;
            }
            return null;
        }

        /**
         * toInteger(fromInteger(2)) gives 2, and fromInteger(toInteger(t)) gives t back for each
         * constant.
         */
        public static int toInteger(SSMobileWalletKitPaymentInstrumentType type) {

            // Switching on a null type throws NullPointerException, so the fallback below never
            // handles null.
            switch (type) {
            case SSMobileWalletKitPaymentInstrumentTypeCreditCard:
                return 1;
            case SSMobileWalletKitPaymentInstrumentTypeCASA:
                return 2;
            case SSMobileWalletKitPaymentInstrumentTypeTicket:
                return 3;
            }
            // Reached only for a constant that has no case above; it then yields 1, the CreditCard
            // code.
            return 1;
        }
    }


    /**
     * Each code is the declaration position plus one: Barcode 1, NFC 2, Bluetooth 3, InApp 4, Web
     * 5.
     */
    public enum SSMobileWalletKitPaymentMethodType {
        SSMobileWalletKitPaymentMethodTypeBarcode,
        SSMobileWalletKitPaymentMethodTypeNFC,
        SSMobileWalletKitPaymentMethodTypeBluetooth,
        SSMobileWalletKitPaymentMethodTypeInApp,
        SSMobileWalletKitPaymentMethodTypeWeb;

        /**
         * Convenience enum & integer conversion utils.
         */
        public static SSMobileWalletKitPaymentMethodType fromInteger(int x) {
            // Codes outside 1 to 5, including 0 and negatives, return null.
            switch(x) {
            case 1:
                return SSMobileWalletKitPaymentMethodTypeBarcode;
            case 2:
                return SSMobileWalletKitPaymentMethodTypeNFC;
            case 3:
                return SSMobileWalletKitPaymentMethodTypeBluetooth;
            case 4:
                return SSMobileWalletKitPaymentMethodTypeInApp;
            case 5:
                return SSMobileWalletKitPaymentMethodTypeWeb;
            }
            return null;
        }

        /**
         * The same rules hold as in the instrument mapping: a null type throws at the switch, and
         * each constant round-trips; for example, InApp gives 4 and fromInteger(4) gives InApp
         * back.
         */
        public static int toInteger(SSMobileWalletKitPaymentMethodType type) {

            switch (type) {
            case SSMobileWalletKitPaymentMethodTypeBarcode:
                return 1;
            case SSMobileWalletKitPaymentMethodTypeNFC:
                return 2;
            case SSMobileWalletKitPaymentMethodTypeBluetooth:
                return 3;
            case SSMobileWalletKitPaymentMethodTypeInApp:
                return 4;
            case SSMobileWalletKitPaymentMethodTypeWeb:
                return 5;
            }
            // Reached only for a constant that has no case above; it then yields 1, the Barcode
            // code.
            return 1;
        }
    }
	/**
	 * amount is an int with no unit or range check here; setAmount stores any value, including
	 * zero or negative.
	 */
	@RequestOnly
	private int amount;
	/**
	 * cardId and walletId carry neither annotation, unlike the other fields of this class.
	 */
	private String cardId;
    private String walletId;
    @RequestOnly
    private String accessToken;
    @ResponseOnly
    private String transactionId;
    @ResponseOnly
	private String approvalCode;
    @ResponseOnly
    private String redemptionAmount;
    @ResponseOnly
    private String redemptionPoints;
    @ResponseOnly
    private String redemptionPaidAmount;
    @ResponseOnly
    private String monthlyTrxAmount;
    @ResponseOnly
    private String downPaymentAmount;
    @ResponseOnly
    private String secure3dRefNo;
    @ResponseOnly
    private String acsUrl;
    @ResponseOnly
    private String paReq;
    @ResponseOnly
    private String md;
    @ResponseOnly
    private String termUrl;
    @ResponseOnly
    private String progressPage;
    /**
     * tid, mid, latitude and longitude are request strings with no format check.
     */
    @RequestOnly
	private String tid;
    @RequestOnly
    private String mid;
    @RequestOnly
    private String latitude;
    @RequestOnly
    private String longitude;
	/**
	 * isEpp and eppTenure are independent fields. Nothing here ties a tenure to the flag, so a
	 * tenure can be set while isEpp is false.
	 */
	@RequestOnly
	private boolean isEpp;
	@RequestOnly
	private int eppTenure;
	/**
	 * chargeType is a raw int with no enum or range check in this class.
	 */
	@RequestOnly
    private int chargeType;
	/**
	 * This is a plain int. SSMobileWalletKitPaymentMethodType.toInteger gives, for example, 4 for
	 * InApp, while the default 0 matches no constant and fromInteger(0) returns null.
	 */
	@RequestOnly
	private int paymentMethodType;
	/**
	 * This is likewise a plain int. SSMobileWalletKitPaymentInstrumentType.toInteger gives 1 to 3,
	 * and the unset value 0 comes back from fromInteger as null.
	 */
	@RequestOnly
	private int paymentInstrumentType;

	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getAmount() {
		return amount;
	}
	
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCardId() {
		return cardId;
	}
	
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getTransactionId() {
		return transactionId;
	}

	public void setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
	}
	public String getApprovalCode() {
		return approvalCode;
	}

    public void setTid(String tid) {
        this.tid = tid;
    }
    public String getTid() {
        return tid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
    public String getMid() {
        return mid;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getLongitude() {
        return longitude;
    }
	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}
	public int getChargeType() {
		return chargeType;
	}

    /**
     * @param accessToken the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        // accessToken is @RequestOnly and stored as given; this class neither checks nor clears
        // it.
        this.accessToken = accessToken;
    }

    /**
     * @return the accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param redemptionAmount the redemptionAmount to set
     */
    public void setRedemptionAmount(String redemptionAmount) {
        this.redemptionAmount = redemptionAmount;
    }

    /**
     * @return the redemptionAmount
     */
    public String getRedemptionAmount() {
        return redemptionAmount;
    }

    /**
     * @param redemptionPoints the redemptionPoints to set
     */
    public void setRedemptionPoints(String redemptionPoints) {
        this.redemptionPoints = redemptionPoints;
    }

    /**
     * @return the redemptionPoints
     */
    public String getRedemptionPoints() {
        return redemptionPoints;
    }

    /**
     * @param redemptionPaidAmount the redemptionPaidAmount to set
     */
    public void setRedemptionPaidAmount(String redemptionPaidAmount) {
        this.redemptionPaidAmount = redemptionPaidAmount;
    }

    /**
     * @return the redemptionPaidAmount
     */
    public String getRedemptionPaidAmount() {
        return redemptionPaidAmount;
    }

    /**
     * @param monthlyTrxAmount the monthlyTrxAmount to set
     */
    public void setMonthlyTrxAmount(String monthlyTrxAmount) {
        this.monthlyTrxAmount = monthlyTrxAmount;
    }

    /**
     * @return the monthlyTrxAmount
     */
    public String getMonthlyTrxAmount() {
        return monthlyTrxAmount;
    }

    /**
     * @param downPaymentAmount the downPaymentAmount to set
     */
    public void setDownPaymentAmount(String downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    /**
     * @return the downPaymentAmount
     */
    public String getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setProgressPage(String progressPage) {
        this.progressPage = progressPage;
    }

    public String getProgressPage() {
        return progressPage;
    }

    /**
     * @param secure3dRefNo the secure3dRefNo to set
     */
    public void setSecure3dRefNo(String secure3dRefNo) {
        this.secure3dRefNo = secure3dRefNo;
    }

    /**
     * @return the secure3dRefNo
     */
    public String getSecure3dRefNo() {
        return secure3dRefNo;
    }

    /**
     * @param acsUrl The acsUrl to set.
     */
    public void setAcsUrl(String acsUrl) {
        this.acsUrl = acsUrl;
    }

    /**
     * @return the acsUrl
     */
    public String getAcsUrl() {
        return acsUrl;
    }

    /**
     * @param paReq The paReq to set.
     */
    public void setPaReq(String paReq) {
        this.paReq = paReq;
    }

    /**
     * @return the paReq
     */
    public String getPaReq() {
        return paReq;
    }

    /**
     * @param md the md to set
     */
    public void setMd(String md) {
        this.md = md;
    }

    /**
     * @return the md
     */
    public String getMd() {
        return md;
    }

    /**
     * @param termUrl the termUrl to set
     */
    public void setTermUrl(String termUrl) {
        this.termUrl = termUrl;
    }

    /**
     * @return the termUrl
     */
    public String getTermUrl() {
        return termUrl;
    }

    /**
     * @param eppTenure the eppTenure to set
     */
    public void setEppTenure(int eppTenure) {
        // Any int is accepted, including zero or negative tenures.
        this.eppTenure = eppTenure;
    }

    /**
     * @return the eppTenure
     */
    public int getEppTenure() {
        return eppTenure;
    }

    /**
     * @param isEpp the isEpp flag to set
     */
    public void setEpp(boolean isEpp) {
        // The accessors are named setEpp and isEpp while the field is isEpp, so the JavaBeans
        // property name is epp.
        this.isEpp = isEpp;
    }

    /**
     * @return the isEpp flag
     */
    public boolean isEpp() {
        return isEpp;
    }

    /**
     * @param paymentMethodType the paymentMethodType to set
     */
    public void setPaymentMethodType(int paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * @return the paymentMethodType
     */
    public int getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * @param paymentInstrumentType the paymentInstrumentType to set
     */
    public void setPaymentInstrumentType(int paymentInstrumentType) {
        this.paymentInstrumentType = paymentInstrumentType;
    }

    /**
     * @return the paymentInstrumentType
     */
    public int getPaymentInstrumentType() {
        return paymentInstrumentType;
    }
    /**
     * @param walletId the wallet id to set
     */
    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    /**
     * @return the wallet id
     */
    public String getWalletId() {
        return walletId;
    }
}
