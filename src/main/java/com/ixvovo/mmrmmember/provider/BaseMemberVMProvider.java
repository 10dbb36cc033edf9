/*
 * Contract for a routed ARouter service that supplies the view-model class used for member cards.
 */
package com.ixvovo.mmrmmember.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import membercard.viewmodel.BaseMemberCardViewModel;

public interface BaseMemberVMProvider extends IProvider {
    Class<? extends BaseMemberCardViewModel> getMemberCardVM();
}
