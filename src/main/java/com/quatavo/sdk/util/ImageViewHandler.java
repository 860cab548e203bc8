/*
 * Shows a decoded Bitmap, carried in Message.obj, in the loader's ImageView on the handler's
 * thread, sizing the view to the loader's width and height.
 */
package com.quatavo.sdk.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

final class ImageViewHandler extends Handler {

    private ImageLoader loader;

    ImageViewHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Drops the bitmap when the view's tag is missing or no longer equals the loader's url,
        // for instance after the view was retagged for another image.
        if (this.loader.imageView.getTag() == null || !this.loader.imageView.getTag().equals(this.loader.url))
            return;

        this.loader.imageView.setLayoutParams(new LinearLayout.LayoutParams(this.loader.width, this.loader.height));
        this.loader.imageView.setBackgroundResource(android.R.color.transparent);
        this.loader.imageView.setImageBitmap((Bitmap) msg.obj);
    }
}
