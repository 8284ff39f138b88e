/*
 * Row that differs from the base row only in its layout; the base constructor calls this inflate
 * before init looks up the shared view ids.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.view.LayoutInflater;

import com.meldazo.mylanmsu.R;

public class MyTableRowHeight extends MyTableRow
{
	
	public MyTableRowHeight(Context context)
	{
		super(context);
	}
	
   protected void inflate()
   {
	   mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_simple_height, null);
    }

}
