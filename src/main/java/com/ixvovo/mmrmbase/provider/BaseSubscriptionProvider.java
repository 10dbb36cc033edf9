/*
 * Lets other modules ask the subscription module, through ARouter, for the member's subscription
 * program count, which a listener receives.
 */
package com.ixvovo.mmrmbase.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;

/**
 * ARouter provider of the subscription module.
 */
public interface BaseSubscriptionProvider extends IProvider {
    void getMySubscriptionProgramCount(Context context, MySubscriptionProgramCountListener listener);
}
