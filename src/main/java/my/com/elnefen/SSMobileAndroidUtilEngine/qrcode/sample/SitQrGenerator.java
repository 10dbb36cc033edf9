/*
 * Builds sample QR payloads from fixed values and checks each one by parsing it straight back. The
 * two merchant builders fill a MerchantQRDTO, including template maps that key a tag to an ordered
 * list of id/content items, then pass it to MerchantQRCodeHandler.generate, print the string and
 * hand it to MerchantQRCodeHandler.parse. The consumer builder does the same with ConsumerQRDTO
 * and ConsumerQRCodeHandler, and also returns the generated string. Each call builds fresh
 * objects, so calls share no state and can run in any order. Failures are printed to standard
 * error and not rethrown.
 */
package my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.sample;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.ConsumerQRCodeHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.MerchantQRCodeHandler;
import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.dto.ConsumerQRDTO;
import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.dto.ConsumerQRDynamicTemplate;
import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.dto.MerchantQRDTO;
import my.com.elnefen.SSMobileAndroidUtilEngine.qrcode.dto.TemplateItem;

import yh.PayloadDecoder;
import yh.PayloadEncoder;

public class SitQrGenerator {

	/**
	 * The amount is passed to setTransactionAmount as given, with no check or formatting here;
	 * main passes "25.78". Apart from the amount, the point-of-init value "12" and the merchant
	 * name, every field matches generateStaticQR.
	 */
	public static void generateDynamicQR(String amount) {		
		MerchantQRDTO merchantQRDTO = new MerchantQRDTO();
		merchantQRDTO.setPayloadFormatIndicator("01");
		merchantQRDTO.setPointOfInit("12");
		
		// Each map key is a template tag, and its list holds that tag's sub-items, each with a
		// two-character id and a content string, kept in insertion order.
		HashMap<String, List<TemplateItem>> merchantAccountMap = new HashMap<>();
		List<TemplateItem> merchantAccountList = new ArrayList<>();
		TemplateItem itemMerchantA = new TemplateItem();
		itemMerchantA.setId("00");
		itemMerchantA.setContent("D15600000000");
		merchantAccountList.add(itemMerchantA);
		TemplateItem itemMerchantB = new TemplateItem();
		itemMerchantB.setId("01");
		itemMerchantB.setContent("800030000000005");
		merchantAccountList.add(itemMerchantB);
		merchantAccountMap.put("26", merchantAccountList);
		merchantQRDTO.setMerchantAccountMap(merchantAccountMap);
		merchantQRDTO.setMerchantCategoryCode("4111");
		merchantQRDTO.setCountryCode("MY");
		merchantQRDTO.setMerchantName("Sample Merchant ABC");
		merchantQRDTO.setMerchantCity("Kuala Lumpur");
		merchantQRDTO.setPostalCode("53000");

		merchantQRDTO.setAltLang("MY");
		merchantQRDTO.setAltLangMerchantName("Sample Alternate Name");
		merchantQRDTO.setAltLangMerchantCity("Kuala Lumpur");
		
		merchantQRDTO.setTransactionAmount(amount);
		merchantQRDTO.setTransactionCurrency("458");
		merchantQRDTO.setTip("01");		
		
		merchantQRDTO.setAdBillNumber("Bill-0101");
		merchantQRDTO.setAdMobileNumber("010-555 0100");
		merchantQRDTO.setAdStoreLabel("SL-123");
		merchantQRDTO.setAdLoyaltyNumber("X01");
		merchantQRDTO.setAdReferenceNumber("REF111");
		merchantQRDTO.setAdCustomerNumber("***");
		merchantQRDTO.setAdTerminalNumber("00000003");
		merchantQRDTO.setAdTransactionPurpose("E-Wallet");
		merchantQRDTO.setAdConsumerData("010");
		
		// The unreserved map has the same shape as the merchant account map: one key, "91",
		// holding two items with ids "00" and "07".
		HashMap<String, List<TemplateItem>> unreservedMap = new HashMap<>();
		List<TemplateItem> unreservedList = new ArrayList<>();
		TemplateItem unreservedMerchantA = new TemplateItem();
		unreservedMerchantA.setId("00");
		unreservedMerchantA.setContent("A011223344998877");
		unreservedList.add(unreservedMerchantA);
		TemplateItem unreservedMerchantB = new TemplateItem();
		unreservedMerchantB.setId("07");
		unreservedMerchantB.setContent("12345678");
		unreservedList.add(unreservedMerchantB);
		unreservedMap.put("91", unreservedList);
		merchantQRDTO.setUnReservedMap(unreservedMap);
					
		// generate and parse share one try block. A payload that the parser rejects is therefore
		// printed as an exception, just like a generation failure, and the method still returns
		// normally.
		try {
			String qrCodeVal = MerchantQRCodeHandler.generate(merchantQRDTO);
			System.out.println("generateDynamicQR Output=" + qrCodeVal);

			MerchantQRCodeHandler.parse(qrCodeVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sample code to generate a profile barcode.
	 */
	public static String generateProfileBarcode(String walletId, String cardId, String name, String mobileNo,
			String email) {

		// Each of the five arguments fills one item of the dynamic template. None is checked for
		// null here, so null handling rests with PayloadEncoder.encode and the handler.
		ConsumerQRDTO consumerQRDTO = new ConsumerQRDTO();
		// Every fixed value and argument goes through PayloadEncoder.encode and then
		// PayloadDecoder.decode before it is set. The DTO therefore holds the decoder's output,
		// not the literal passed in.
		consumerQRDTO.setPayloadFormatIndicator(PayloadDecoder.decode(PayloadEncoder.encode("CPV01")));

		consumerQRDTO.setApplicationLabel(PayloadDecoder.decode(PayloadEncoder.encode("A0000000888888")));
		consumerQRDTO.setApplicationPan(PayloadDecoder.decode(PayloadEncoder.encode("800010000010100007")));

		consumerQRDTO.setSsReservedPointOfInit(PayloadDecoder.decode(PayloadEncoder.encode("12")));
		consumerQRDTO.setSsReservedQREnvIndicator(PayloadDecoder.decode(PayloadEncoder.encode("0")));

		// The list is put into the map before it is filled. Because the map holds this same list
		// object, the items added below still appear under key "88".
		HashMap<String, List<TemplateItem>> dynamicTemplateFieldMap = new HashMap<>();
		List<TemplateItem> dynamicTemplateFieldList = new ArrayList<>();
		dynamicTemplateFieldMap.put("88", dynamicTemplateFieldList);

		TemplateItem itemQRPartnerId = new TemplateItem();
		// Item ids come from ConsumerQRDynamicTemplate constants via getFieldId, not from
		// literals, so the ids follow whatever that type defines.
		itemQRPartnerId.setId(ConsumerQRDynamicTemplate.QR_PARTNER_ID.getFieldId());
		itemQRPartnerId.setContent(PayloadDecoder.decode(PayloadEncoder.encode("80001")));
		dynamicTemplateFieldList.add(itemQRPartnerId);

		TemplateItem itemWallteId = new TemplateItem();
		itemWallteId.setId(ConsumerQRDynamicTemplate.WALLET_ID.getFieldId());
		itemWallteId.setContent(PayloadDecoder.decode(PayloadEncoder.encode(walletId)));
		dynamicTemplateFieldList.add(itemWallteId);

		TemplateItem itemWalletMobileNo = new TemplateItem();
		itemWalletMobileNo.setId(ConsumerQRDynamicTemplate.WALLET_USER_NAME.getFieldId());
		itemWalletMobileNo.setContent(PayloadDecoder.decode(PayloadEncoder.encode(name)));
		dynamicTemplateFieldList.add(itemWalletMobileNo);

		TemplateItem itemWalletCardId = new TemplateItem();
		itemWalletCardId.setId(ConsumerQRDynamicTemplate.WALLET_CARD_ID.getFieldId());
		itemWalletCardId.setContent(PayloadDecoder.decode(PayloadEncoder.encode(cardId)));
		dynamicTemplateFieldList.add(itemWalletCardId);

		TemplateItem itemWalletName = new TemplateItem();
		itemWalletName.setId(ConsumerQRDynamicTemplate.WALLET_USER_MOBILENO.getFieldId());
		itemWalletName.setContent(PayloadDecoder.decode(PayloadEncoder.encode(mobileNo)));
		dynamicTemplateFieldList.add(itemWalletName);

		TemplateItem itemWalletEmail = new TemplateItem();
		itemWalletEmail.setId(ConsumerQRDynamicTemplate.WALLET_USER_EMAIL.getFieldId());
		itemWalletEmail.setContent(PayloadDecoder.decode(PayloadEncoder.encode(email)));
		dynamicTemplateFieldList.add(itemWalletEmail);

		// The map is attached only after all six items are in the list, so the DTO sees the
		// complete template.
		consumerQRDTO.setSsReservedDynamicTemplateMap(dynamicTemplateFieldMap);
		
		try {
			String encodedQRCode = ConsumerQRCodeHandler.generate(consumerQRDTO);
			System.out.println("qrcode encoded " + encodedQRCode);

			// Parsing the fresh output back into a ConsumerQRDTO and printing it through its
			// toString shows whether the payload survives a round trip.
			ConsumerQRDTO parsedConsumerQRDTO = ConsumerQRCodeHandler.parse(encodedQRCode);
			System.out.println("qrcode decoded " + parsedConsumerQRDTO);
			// On success the caller gets the encoded string. Any exception from generate or parse
			// leads instead to the null below, so callers must check for null.
			return encodedQRCode;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The static variant sets point-of-init "11" and sets no transaction amount. Otherwise it
	 * builds the same templates and additional data as generateDynamicQR.
	 */
	public static void generateStaticQR() {		
		MerchantQRDTO merchantQRDTO = new MerchantQRDTO();
		merchantQRDTO.setPayloadFormatIndicator("01");
		merchantQRDTO.setPointOfInit("11");
		
		HashMap<String, List<TemplateItem>> merchantAccountMap = new HashMap<>();
		List<TemplateItem> merchantAccountList = new ArrayList<>();
		TemplateItem itemMerchantA = new TemplateItem();
		itemMerchantA.setId("00");
		itemMerchantA.setContent("D15600000000");
		merchantAccountList.add(itemMerchantA);
		TemplateItem itemMerchantB = new TemplateItem();
		itemMerchantB.setId("01");
		itemMerchantB.setContent("800030000000005");
		merchantAccountList.add(itemMerchantB);
		merchantAccountMap.put("26", merchantAccountList);
		merchantQRDTO.setMerchantAccountMap(merchantAccountMap);
		merchantQRDTO.setMerchantCategoryCode("4111");
		merchantQRDTO.setCountryCode("MY");
		merchantQRDTO.setMerchantName("Sample Merchant 123");
		merchantQRDTO.setMerchantCity("Kuala Lumpur");
		merchantQRDTO.setPostalCode("53000");

		merchantQRDTO.setAltLang("MY");
		merchantQRDTO.setAltLangMerchantName("Sample Alternate Name");
		merchantQRDTO.setAltLangMerchantCity("Kuala Lumpur");
				
		merchantQRDTO.setTransactionCurrency("458");
		merchantQRDTO.setTip("01");		
		
		merchantQRDTO.setAdBillNumber("Bill-0101");
		merchantQRDTO.setAdMobileNumber("010-555 0100");
		merchantQRDTO.setAdStoreLabel("SL-123");
		merchantQRDTO.setAdLoyaltyNumber("X01");
		merchantQRDTO.setAdReferenceNumber("REF111");
		merchantQRDTO.setAdCustomerNumber("***");
		merchantQRDTO.setAdTerminalNumber("00000003");
		merchantQRDTO.setAdTransactionPurpose("E-Wallet");
		merchantQRDTO.setAdConsumerData("010");
		
		HashMap<String, List<TemplateItem>> unreservedMap = new HashMap<>();
		List<TemplateItem> unreservedList = new ArrayList<>();
		TemplateItem unreservedMerchantA = new TemplateItem();
		unreservedMerchantA.setId("00");
		unreservedMerchantA.setContent("A011223344998877");
		unreservedList.add(unreservedMerchantA);
		TemplateItem unreservedMerchantB = new TemplateItem();
		unreservedMerchantB.setId("07");
		unreservedMerchantB.setContent("12345678");
		unreservedList.add(unreservedMerchantB);
		unreservedMap.put("91", unreservedList);
		merchantQRDTO.setUnReservedMap(unreservedMap);
		
		try {
			String qrCodeVal = MerchantQRCodeHandler.generate(merchantQRDTO);
			System.out.println("generateStaticQR Output=" + qrCodeVal);

			MerchantQRCodeHandler.parse(qrCodeVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * main runs the static builder and then the dynamic builder with "25.78".
	 * generateProfileBarcode is not called from here.
	 */
	public static void main(String[] args) {
		generateStaticQR();
		generateDynamicQR("25.78");
	}
}
