/*
 * Shows the activity's progress dialog while a brand home button loads and dismisses it when the
 * load finishes, for BrandHomeButtonIdManager.
 */
package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;

class BrandHomeButtonLoadListener implements BrandHomeButtonIdManager.BrandButtonIdLoadListener
{
	final BrandHomeActivity activity;

	BrandHomeButtonLoadListener(BrandHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStartLoad()
	{
		activity.showProgressDialog();
	}

	@Override
	public void onFinishLoad()
	{
		activity.dismissProgressDialog();
	}
}
