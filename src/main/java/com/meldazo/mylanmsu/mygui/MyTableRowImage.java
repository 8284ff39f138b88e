/*
 * Row that shows a centered image and opens that bitmap in a MyImage viewer when the image is
 * tapped. The base constructor calls the overridden inflate and init, so imageView is bound before
 * any setter can run.
 */
package com.meldazo.mylanmsu.mygui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.mymedia.MyImage;

public class MyTableRowImage extends MyTableRow
{
	private ImageView imageView; // The image view displaying the image in the row
	
	public MyTableRowImage(Context context)
	{
		super(context);
	}
	
   protected void inflate()
   {
    	mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_image_centered, null);
    }
   
   protected void init()
   {
	   super.init();
	   imageView = mainContainer.findViewById(R.id.my_row_image);
   }
   
   /**
    * Overrides the base setImage(Bitmap), so the base icon and its container stay untouched; each
    * call replaces the click listener with one that captures the new bitmap.
    */
   public void setImage(final Bitmap bitmap)
   {
	   imageView.setImageBitmap(bitmap);
	   imageView.setOnClickListener(new View.OnClickListener()
		{		
			@Override
			public void onClick(View clickedView)
			{
				MyImage image = new MyImage();
				image.setFromImage(bitmap);
				image.showImage(context, clickedView);
			}			
		});
   }
	
	
}
