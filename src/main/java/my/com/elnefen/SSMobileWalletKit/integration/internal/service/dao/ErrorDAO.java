package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import serialization.RequestOnly;
import serialization.ResponseOnly;

/**
 * Error object
 * 
 */
public class ErrorDAO {
	/**
	 * ErrorDAO does not extend BaseDAO, so it gets none of the version, platform, device or locale
	 * defaults. code carries no direction annotation, unlike the other two fields.
	 */
	private String code;
	@ResponseOnly
	private String message;
    @RequestOnly
    private String encryptedLog;
	
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

    /**
     * @param encryptedLog the encryptedLog to set
     */
    public void setEncryptedLog(String encryptedLog) {
        this.encryptedLog = encryptedLog;
    }

    /**
     * @return the encryptedLog
     */
    public String getEncryptedLog() {
        return encryptedLog;
    }
}
