/*
 * Row listing a MyWork: the name before the first comma becomes the title, the part after it the
 * year, plus a description and a thumbnail. setWork picks the title color from the read flag, then
 * refresh fills the views. When no thumbnail is stored, refresh shows a placeholder and starts a
 * download whose completion posts refresh again on the main thread.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.interfaces.CompletionListener;

import org.apache.commons.lang3.StringUtils;

public class MyTableRowWorkList extends MyTableRow
{
	private TextView name;
	private TextView year;
	private TextView description;
	private MyWork myWork;

	public MyTableRowWorkList(Context context)
	{
		super(context);
	}

	protected void inflate()
	{
		mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_work_list, null);
	}

	protected void init()
	{
		super.init();

		iconContainer = mainContainer.findViewById(R.id.my_row_icon_container);
		icon = mainContainer.findViewById(R.id.my_row_icon);
		disclosureIndicator = mainContainer.findViewById(R.id.my_row_disclosure_indicator);
		name = mainContainer.findViewById(R.id.my_row_name);
		year = mainContainer.findViewById(R.id.my_row_year);
		description = mainContainer.findViewById(R.id.my_row_description);
	}

	private void refreshOnUIThread()
	{
		// refresh touches views, which Android allows only on the main thread, so it is handed to
		// the main looper whichever thread calls this.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				refresh();
			}
		});
	}

	public void setWork(MyWork myWork)
	{
		this.myWork = myWork;
		// Read and unread works get different title colors.
		if (this.myWork.getRead())
		{
			name.setTextColor(Color.parseColor("#007ECA"));
		}
		else
		{
			name.setTextColor(Color.parseColor("#1076EC"));
		}
		refresh();
	}

	private void refresh()
	{
		// Example: "Alpha,1999" gives title Alpha and year 1999, "Alpha" gives an empty year, and
		// text after a second comma is dropped. A name of just "," splits to an empty array, which
		// is why both lengths are checked.
		String[] param = this.myWork.getName().split(",");
		if (param.length > 0)
		{
			name.setText(param[0]);
		}
		else
		{
			name.setText("");
		}
		if (param.length > 1)
		{
			year.setText(param[1]);
		}
		else
		{
			year.setText("");
		}
		description.setText(myWork.getDescription());
		
		String text = this.myWork.getDescription();
		if (StringUtils.isBlank(text))
		{
			description.setVisibility(View.GONE);
		}
		else
		{
			description.setText(text);
			description.setVisibility(View.VISIBLE);
		}
		
		if (this.myWork.isThumbnailAvailable())
		{
			icon.setImageBitmap(this.myWork.thumbnailImage());
		}
		else
		{
			icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_page));
			// onDone reruns refresh, which checks the thumbnail state afresh; an error leaves the
			// placeholder shown.
			this.myWork.downloadAndSaveThumbnail(null, new CompletionListener()
			{
				@Override
				public void onDone()
				{
					refreshOnUIThread();
				}

				@Override
				public void onDoneWithError(String errorMsg)
				{

				}
			});
		}

	}

}
