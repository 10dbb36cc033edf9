/*
 * Init payload whose only own field is a response-only list of ParameterDAO entries, on top of the
 * BaseDAO fields.
 */
package my.com.elnefen.SSMobileWalletKit.integration.internal.service.dao;

import serialization.ResponseOnly;

import java.util.List;

/**
 * Initialize object
 * 
 */
public class InitDAO extends BaseDAO {
    @ResponseOnly
	List<ParameterDAO> parameterList;

    /**
     * The list is stored by reference, not copied.
     */
    public void setParameterList(List<ParameterDAO> parameterList) {
        this.parameterList = parameterList;
    }

    public List<ParameterDAO> getParameterList() {
        return parameterList;
    }
}
