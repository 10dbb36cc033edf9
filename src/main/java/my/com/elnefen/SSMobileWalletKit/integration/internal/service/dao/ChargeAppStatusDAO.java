package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import serialization.RequestOnly;
import serialization.ResponseOnly;

/**
 * Charge App Status DAO Class
 * 
 */
public class ChargeAppStatusDAO extends BaseDAO {
	/**
	 * cardId, approvalCode and transactionId are response-only and stay null until set.
	 */
	@ResponseOnly
	private String cardId;
	@ResponseOnly
	private String approvalCode;
	@ResponseOnly
	private String transactionId;
    /**
     * Request-only here, whereas BindCardDAO, InAppPurchaseDAO and PaymentDAO mark secure3dRefNo
     * response-only.
     */
    @RequestOnly
    private String secure3dRefNo;

	/**
	 * @param cardId the cardId to set
	 */
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	/**
	 * @return the cardId
	 */
	public String getCardId() {
		return cardId;
	}
	
	/**
	 * @param approvalCode the approvalCode to set
	 */
	public void setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
	}

	/**
	 * @return the approvalCode
	 */
	public String getApprovalCode() {
		return approvalCode;
	}

	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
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
