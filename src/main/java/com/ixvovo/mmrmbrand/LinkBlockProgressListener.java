/*
 * Shows the activity's progress dialog while LinkBlockHelper loads a news link block and dismisses
 * it when loading finishes.
 */
package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class LinkBlockProgressListener implements LinkBlockHelper.LinkBlockLoadListener
{
	final BrandHomeActivity activity;

	LinkBlockProgressListener(BrandHomeActivity activity)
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
