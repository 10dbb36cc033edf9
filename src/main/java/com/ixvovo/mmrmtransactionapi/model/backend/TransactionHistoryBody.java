/*
 * Builds the request body for a transaction history query. Params holds the start and end
 * datetimes and a paging offset, and the body hands these params and a member access token to
 * BaseParameterBody.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import helper.AmountHelper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;

public class TransactionHistoryBody extends BaseParameterBody<TransactionHistoryBody.Params> {

    public TransactionHistoryBody(Params Params, String memberAccessToken) {
        setRequestParameter(Params);
        setMemberAccessToken(memberAccessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private String query_start_datetime;
        private String query_end_datetime;
        /**
         * Integer rather than int, so it stays null until setOffset is called.
         */
        private Integer offset;

        /**
         * Both datetimes are formatted with AmountHelper's date-time format for the given context.
         * TransactionHistoryData uses the same format to parse datetimes back into a Calendar.
         */
        public void setQuery_start_datetime(Context context, Calendar startCal) {
            query_start_datetime = AmountHelper.getDateTimeFormat(context).format(startCal.getTime());
        }

        public void setQuery_end_datetime(Context context, Calendar enfCal) {
            query_end_datetime = AmountHelper.getDateTimeFormat(context).format(enfCal.getTime());
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }
    }
}
