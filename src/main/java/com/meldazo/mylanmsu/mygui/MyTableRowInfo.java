/*
 * Row showing a MyInfo's title and description; setInfo stores the item and refresh copies both
 * fields into the views.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.dao.MyInfo;

public class MyTableRowInfo extends MyTableRow
{
	/**
	 * Assigned in init during the super constructor; an initializer here would run after super
	 * returns and reset them to null.
	 */
	private TextView name;
	private TextView description;
	private MyInfo myInfo;

	public MyTableRowInfo(Context context)
	{
		super(context);
	}

	protected void inflate()
	{
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_info, null);
	}

	protected void init()
	{
		super.init();

		name = mainContainer.findViewById(R.id.my_row_name);
		description = mainContainer.findViewById(R.id.my_row_description);
	}

	public void setInfo(MyInfo myInfo)
	{
		this.myInfo = myInfo;
		// refresh reads myInfo without a null check, so this is its only safe entry.
		refresh();
	}

	private void refresh()
	{
		name.setText(myInfo.getTitle());
		description.setText(myInfo.getDescription());
	}

}
