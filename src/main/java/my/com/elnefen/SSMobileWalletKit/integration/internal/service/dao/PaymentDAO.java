package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import serialization.ResponseOnly;

/**
 * Payment object
 * 
 */
public class PaymentDAO extends BaseDAO {

	@ResponseOnly
	private String cardId;
	/**
	 * acsHTML, cardId and secure3dRefNo are response-only and stay null until set.
	 */
	@ResponseOnly
	private String acsHTML;
    @ResponseOnly
    private String secure3dRefNo;

	/**
	 * @param memberId
	 *            the cardId to set
	 */
	public void setCardId(String memberId) {
		// The parameter is named memberId but fills cardId; BaseDAO's memberId is not touched.
		this.cardId = memberId;
	}

	/**
	 * @return the cardId
	 */
	public String getCardId() {
		return cardId;
	}

	/**
	 * @param acsHTML the acsHTML to set
	 */
	public void setAcsHTML(String acsHTML) {
		this.acsHTML = acsHTML;
	}

	/**
	 * @return the acsHTML
	 */
	public String getAcsHTML() {
		return acsHTML;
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

}
