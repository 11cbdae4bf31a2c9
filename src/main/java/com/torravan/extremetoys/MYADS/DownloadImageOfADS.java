/*
 * The background step copies the image at imageLink into a file named by the ad id in the app's
 * files directory, and decodes it only when it is to be shown; onPostExecute then sets the bitmap
 * on the main thread.
 */
package com.torravan.extremetoys.MYADS;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an ad's image into the app's files under the ad's id, and sets it on the ImageView when
 * show is true.
 */
public class DownloadImageOfADS extends AsyncTask<Void, Void, Bitmap> {
    private File file;
    private String imageLink;
    private boolean show;
    private ImageView imageView;

    public DownloadImageOfADS(Context context, String id, String imageLink, boolean show, ImageView imageView) {
        this.file = new File(context.getFilesDir(), id);
        this.imageLink = imageLink;
        this.show = show;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try (InputStream in = new URL(imageLink).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end of the stream, which ends the copy.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        } catch (IOException e) {
            Log.e("DownloadImageOfADS", e.toString());
            // A partial file would make ImageLoader2 take it as a saved image, so it is removed.
            file.delete();
            return null;
        }
        // decodeFile gives null for bytes it cannot decode, so such a download stays on disk but
        // shows nothing.
        return show ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (show && bitmap != null)
            imageView.setImageBitmap(bitmap);
    }
}
