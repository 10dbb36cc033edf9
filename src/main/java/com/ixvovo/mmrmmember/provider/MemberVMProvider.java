/*
 * Registers an ARouter provider at a fixed path that reports MemberCardViewModel as the
 * member-card view-model class, so callers can obtain it by route.
 */
package com.ixvovo.mmrmmember.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import membercard.viewmodel.BaseMemberCardViewModel;
import membercard.viewmodel.MemberCardViewModel;

@Route(path = "/member/MemberVMProvider")
public class MemberVMProvider implements BaseMemberVMProvider {

    /**
     * ARouter calls init when it creates the provider; nothing needs setting up here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Class<? extends BaseMemberCardViewModel> getMemberCardVM() {
        return MemberCardViewModel.class;
    }

}
