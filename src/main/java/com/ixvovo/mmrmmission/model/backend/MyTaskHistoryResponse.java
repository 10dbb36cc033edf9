/*
 * Wraps the member's task history response. getData exposes the inherited results, whose Results
 * object lists the history entries and gives a progress amount as text.
 */
package com.ixvovo.mmrmmission.model.backend;

import helper.AmountHelper;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyTaskHistoryResponse extends BaseResponse<MyTaskHistoryResponse.Results> {
    @Override
    public Results getData() {
        return results;
    }

    public static class Results {
        private List<MyTaskHistoryBean> my_task_history;

        private String progress_amount;

        /**
         * Returns a new empty list that is not stored when the field is null, so callers can
         * iterate without checking.
         */
        public List<MyTaskHistoryBean> getMy_task_history() {
            return this.my_task_history == null ? new ArrayList<>() : this.my_task_history;
        }

        public int getProgressAmountNumeric() {
            return AmountHelper.toInt(getProgress_amount());
        }

        public String getProgress_amount() {
            return progress_amount == null ? "" : progress_amount;
        }
    }
}
