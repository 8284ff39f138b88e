/*
 * Row showing a MyMedia's name and description; setMedia keeps the item and writes both fields at
 * once.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.dao.MyMedia;

public class MyTableRowWork extends MyTableRow
{
	private TextView name;
	private TextView description;
	private MyMedia myMedia;

	public MyTableRowWork(Context context)
	{
		super(context);
	}

	protected void inflate()
	{
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_work, null);
	}

	protected void init()
	{
		super.init();

		// Looks up the disclosure indicator and back view that base init already bound, by the
		// same ids in the same container, so the same views result.
		disclosureIndicator = mainContainer.findViewById(R.id.my_row_disclosure_indicator);
		name = mainContainer.findViewById(R.id.my_row_name);
		description = mainContainer.findViewById(R.id.my_row_description);
		backView = mainContainer.findViewById(R.id.my_row_back_view);
	}

	public void setMedia(MyMedia myMedia)
	{
		this.myMedia = myMedia;
		name.setText(this.myMedia.getName());
		description.setText(this.myMedia.getDesc());
	}

}
