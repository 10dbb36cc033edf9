/*
 * Gives BaseResourceChecker the Transaction module's settings: its log tag, which StringRes fields
 * belong to the module, and the array resource ids of its string and image lists.
 */
package com.ixvovo.mmrmtransaction.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

import res.ArrayRes;
import res.StringRes;

public class TransactionResourceChecker extends BaseResourceChecker {
    @Override
    protected String getTag() {
        return "Transaction";
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // A name must start with one of these exact prefixes. For example "txnhistory_title"
        // matches only because of the second prefix, since it does not start with "txn_".
        return fieldName.startsWith("txn_") ||
                fieldName.startsWith("txnhistory_") ||
                fieldName.startsWith("txnrecord_") ||
                fieldName.startsWith("txnhistorysearchresult_");
    }

    @Override
    protected Field[] getStringResourceFields(){
        // getFields returns only the public fields of StringRes, including inherited ones.
        return StringRes.class.getFields();
    }

    @Override
    protected int getStringResourceArrayId(){
        return ArrayRes.string_resource_list;
    }

    @Override
    protected int getImageResourceArrayId(){
        return ArrayRes.image_resource_list;
    }

}
