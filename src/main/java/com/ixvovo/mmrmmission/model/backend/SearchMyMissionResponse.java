/*
 * Holds the result of a search for the member's missions: matching mission ids, the server time as
 * text, and a next value. isEmpty checks only the id list, and getSystemDateTimeCalendar turns the
 * server time into a Calendar.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class SearchMyMissionResponse extends BaseResponse<SearchMyMissionResponse.Results> {
    private Integer next;

    @Override
    public Results getData() {
        return results;
    }

    public Integer getNext() {
        // A missing value comes back as -1, so callers compare with -1 rather than check for null.
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().getMission_ids().isEmpty();
    }

    public class Results {
        private List<Integer> mission_ids;

        private String system_datetime;

        public List<Integer> getMission_ids() {
            return mission_ids == null ? new ArrayList<>() : mission_ids;
        }

        public Calendar getSystemDateTimeCalendar() {
            // Falls back to the current time when anything throws, and logs the exception through
            // Timber at debug level.
            Calendar systemDateTime = Calendar.getInstance();
            try {
                systemDateTime.setTime(AmountHelper.getDateFormat(BaseMyApplication.getContext()).parse(getSystem_datetime()));
            } catch (Exception e) {
                Timber.d(e);
            }
            return systemDateTime;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
