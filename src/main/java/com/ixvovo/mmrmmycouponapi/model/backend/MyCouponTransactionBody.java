/*
 * Request body for a coupon transaction query. The constructor stores the Params object and the
 * member access token through the base body setters. Params collects a transaction type, start and
 * end datetimes formatted with AmountHelper's context-dependent pattern, an offset and a list of
 * store codes.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import helper.AmountHelper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;
import java.util.List;

public class MyCouponTransactionBody extends BaseParameterBody<MyCouponTransactionBody.Params> {

  public MyCouponTransactionBody(MyCouponTransactionBody.Params params, String memberAccessToken) {
    setRequestParameter(params);
    setMemberAccessToken(memberAccessToken);
  }

  public static class Params {

    private String transaction_type;
    private String query_start_datetime;
    private String query_end_datetime;
    private Integer offset;
    private List<String> store_codes;

    /**
     * The annotation limits callers, at lint time, to values declared in MyCouponTransactionType.
     */
    public void setTransaction_type(
        @MyCouponTransactionType.MyCouponTransactionTypeDef String transaction_type) {
      this.transaction_type = transaction_type;
    }

    public void setQuery_start_datetime(Context context, Calendar calendar) {
      // Only the formatted string is kept. Changing the Calendar later does not change this field,
      // and the stored text follows the pattern AmountHelper returns for this context.
      this.query_start_datetime = AmountHelper.getDateTimeFormat(context).format(calendar.getTime());
    }

    public void setQuery_end_datetime(Context context, Calendar calendar) {
      this.query_end_datetime = AmountHelper.getDateTimeFormat(context).format(calendar.getTime());
    }

    /**
     * This is a boxed Integer rather than an int, so the offset can be left null instead of
     * defaulting to 0.
     */
    public void setOffset(Integer offset) {
      this.offset = offset;
    }

    public void setStore_codes(List<String> store_codes) {
      this.store_codes = store_codes;
    }
  }

  @Override
  public String getMemberAccessToken() {
    return null;
  }
}
