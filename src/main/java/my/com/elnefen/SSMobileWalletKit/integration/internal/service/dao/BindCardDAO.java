/*
 * Payload for binding a card. It carries the outgoing card and location details and the values
 * that come back to continue the flow. It inherits BaseDAO, whose constructor fills version,
 * platform, device and locale, and each field here is a plain value whose setter stores it
 * unchanged.
 */
package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import serialization.RequestOnly;
import serialization.ResponseOnly;

/**
 *  BindCardDAO
 * 
 */
public class BindCardDAO extends BaseDAO {
    private CardDAO card;

    /**
     * latitude and longitude are strings, so the caller chooses their text form.
     */
    @RequestOnly
	private String	latitude;
    @RequestOnly
	private String	longitude;
    /**
     * pan, cardHolderName, cvv and expiryDate are kept as the strings given; no format, length or
     * masking check happens in this class.
     */
    @RequestOnly
	private String	pan;
    @RequestOnly
	private String	cardHolderName;
    @RequestOnly
	private String	cvv;
    @RequestOnly
    private String	expiryDate;
    @ResponseOnly
    private String progressPage;
    @ResponseOnly
    private String secure3dRefNo;
    @ResponseOnly
    private String pac;
    @ResponseOnly
    private String md;
    @ResponseOnly
    private String acsUrl;
    @ResponseOnly
    private String paReq;
    @ResponseOnly
    private String termUrl;

    public void setCard(CardDAO card) {
        this.card = card;
    }
    public CardDAO getCard() {
        return card;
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

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getPan() {
        return pan;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCvv() {
        return cvv;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setProgressPage(String progressPage) {
        this.progressPage = progressPage;
    }

    public String getProgressPage() {
        return progressPage;
    }
	public void setSecure3dRefNo(String secure3dRefNo) {
		this.secure3dRefNo = secure3dRefNo;
	}
	public String getSecure3dRefNo() {
		return secure3dRefNo;
	}
	public void setPac(String pac) {
		this.pac = pac;
	}
	public String getPac() {
		return pac;
	}
	public void setMd(String md) {
		this.md = md;
	}
	public String getMd() {
		return md;
	}
	public void setAcsUrl(String acsUrl) {
		this.acsUrl = acsUrl;
	}
	public String getAcsUrl() {
		return acsUrl;
	}
	public void setPaReq(String paReq) {
		this.paReq = paReq;
	}
	public String getPaReq() {
		return paReq;
	}
	public void setTermUrl(String termUrl) {
		this.termUrl = termUrl;
	}
	public String getTermUrl() {
		return termUrl;
	}
}
