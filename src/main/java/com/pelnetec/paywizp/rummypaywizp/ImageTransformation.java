/*
 * Builds a Picasso transformation that scales each image to the current width of the given view
 * while keeping its aspect ratio, so the height follows from the width.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.graphics.Bitmap;
import com.squareup.picasso.Transformation;
import android.widget.ImageView;

public class ImageTransformation {

    public static Transformation getTransformation(final ImageView imageView)  {
        return new Transformation()
        {
            public Bitmap transform(Bitmap source) {
                int targetWidth = imageView.getWidth();

                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                // Example: a 400x300 source in a 200-wide view gives a ratio of 0.75 and a height
                // of 150.
                int targetHeight = (int) (targetWidth * aspectRatio);
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // The source is recycled only when a new bitmap was made.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            public String key() {
                return "transformation" + " desiredWidth";
            }
        };
    }

}
