/*
 * Declares one callback that an implementer fulfils by receiving a BaseViewModel whose live data
 * it observes.
 */
package com.ixvovo.mmrmbase;

import app.viewmodel.BaseViewModel;

public interface DefaultLiveDataObserver {

    public void observeDefaultLiveData(BaseViewModel viewModel);
}
