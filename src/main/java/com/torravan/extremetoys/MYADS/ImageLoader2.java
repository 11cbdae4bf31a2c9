/*
 * Chooses between the saved file and a fresh download by whether a file named by the ad id exists
 * in the app's files directory, where DownloadImageOfADS writes.
 */
package com.torravan.extremetoys.MYADS;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader2 {

    /**
     * Sets the saved image of ad id on the view. When none is saved, downloads it, and shows it when
     * show is true.
     */
    public static void load(Context context, ImageView imageView, String id, String imageLink, boolean show) {
        File file = new File(context.getFilesDir(), id);
        // A saved file is decoded here on the calling thread and set even when show is false.
        if (file.exists())
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        else
            new DownloadImageOfADS(context, id, imageLink, show, imageView).execute();
    }
}
