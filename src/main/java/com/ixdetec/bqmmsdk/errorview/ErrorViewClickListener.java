/*
 * Forwards clicks on EmptyLayout's image to its clickListener, using the same clickable check as
 * EmptyLayout.onClick and reading both fields at click time.
 */
package com.ixdetec.bqmmsdk.errorview;

import android.view.View;

class ErrorViewClickListener implements View.OnClickListener
{

	final EmptyLayout errorView;

	ErrorViewClickListener(EmptyLayout paramEmptyLayout)
	{
		this.errorView = paramEmptyLayout;

	}

	@Override
	public void onClick(View paramView)
	{
		if (errorView.clickable)
		{
			if (errorView.clickListener != null)
			{
				errorView.clickListener.onClick(paramView);
			}
		}

	}

}
