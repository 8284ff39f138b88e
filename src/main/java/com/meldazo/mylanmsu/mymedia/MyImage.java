package com.meldazo.mylanmsu.mymedia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * An image shown over the whole screen; a tap closes it.
 */
public class MyImage
{
    private Bitmap image;

    public void setFromImage(Bitmap bitmap)
    {
        image = bitmap;
    }

    /**
     * Shows the image in a full-screen dialog above the screen that holds view.
     */
    public void showImage(Context context, View view)
    {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }
}
