/*
 * Builds the request body for a point-history query. A Params object carries the point id, the
 * value type, start and end times formatted as strings, and a paging offset. The body passes it,
 * with the member access token, to the base class setters.
 */
package com.ixvovo.mmrmpointapi.model.backend;

import helper.AmountHelper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Calendar;

public class PointHistoryBody extends BaseParameterBody<PointHistoryBody.Params> {

    public PointHistoryBody(Params requestParameter, String accessToken) {
        setRequestParameter(requestParameter);
        setMemberAccessToken(accessToken);
    }

    @Override
    public String getMemberAccessToken() {
        return null;
    }

    public static class Params {
        private int point_id;
        private String value_type;
        private String query_start_datetime;
        private String query_end_datetime;
        private int offset;

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        public void setValue_type(@PointValueTypeEnum.PointValueTypeEnumDef String value_type) {
            this.value_type = value_type;
        }

        /**
         * Converts the Calendar to a Date and formats it with the date format that AmountHelper
         * returns for this context. A null Calendar throws NullPointerException.
         */
        public void setQuery_start_datetime(Context context, Calendar query_start_datetime) {
            this.query_start_datetime = AmountHelper.getDateFormat(context).format(query_start_datetime.getTime());
        }

        public void setQuery_end_datetime(Context context, Calendar query_end_datetime) {
            this.query_end_datetime = AmountHelper.getDateFormat(context).format(query_end_datetime.getTime());
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
