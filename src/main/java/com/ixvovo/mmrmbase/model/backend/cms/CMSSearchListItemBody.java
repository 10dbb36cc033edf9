/*
 * Builds the search request from a Params object that holds a type and optional brand and category
 * id filters. Params defines equals and hashCode over these filters, so two searches with the same
 * filters compare equal.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Searches CMS list items of a type, optionally only of some brands and categories.
 */
public class CMSSearchListItemBody extends BaseParameterBody<CMSSearchListItemBody.Params> {

    public CMSSearchListItemBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;
        private List<Integer> brand_ids;
        private List<Integer> cms_list_category_ids;

        public void setType(String type) {
            this.type = type;
        }

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public List<Integer> getCms_list_category_ids() {
            return cms_list_category_ids == null ? new ArrayList<>() : cms_list_category_ids;
        }

        public void setCms_list_category_ids(List<Integer> cms_list_category_ids) {
            this.cms_list_category_ids = cms_list_category_ids;
        }

        /**
         * Two searches are equal when they ask for the same type, brands and categories.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            Params params = (Params) o;
            // Lists are compared through the getters, so a null list and an empty list count as
            // equal. List order matters, so brand ids [1, 2] and [2, 1] differ.
            return Objects.equals(type, params.type)
                    && getBrand_ids().equals(params.getBrand_ids())
                    && getCms_list_category_ids().equals(params.getCms_list_category_ids());
        }

        @Override
        public int hashCode() {
            // Hashes the same getter values that equals compares, so null and empty lists hash
            // alike and equal Params share a hash.
            return Objects.hash(type, getBrand_ids(), getCms_list_category_ids());
        }
    }
}
