/*
 * Row with an extra right-hand detail label that is shown only when its text has content.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowRightLabel extends MyTableRow
{
	protected TextView labelDetails;

	public MyTableRowRightLabel(Context context)
	{
		super(context);
	}

	protected void inflate()
	{
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_right_label, null);
	}

	protected void init()
	{
		super.init();
		labelDetails = mainContainer.findViewById(R.id.my_row_label_right);
	}

	public void setTextDetails(String text)
	{
		// Null, empty or whitespace-only text hides the label and leaves its previous text in
		// place; any other text is set and shown.
		if (StringUtils.isBlank(text))
		{
			labelDetails.setVisibility(View.GONE);
		}
		else
		{
			labelDetails.setText(text);
			labelDetails.setVisibility(View.VISIBLE);
		}
	}
}
