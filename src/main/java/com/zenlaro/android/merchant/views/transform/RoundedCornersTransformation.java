/*
 * Crops a margin off each side of a bitmap and rounds the corners of what is left with Glide's
 * helper. Equality, hash and disk cache key all come from radius and margin, so Glide caches one
 * result per pair.
 */
package com.zenlaro.android.merchant.views.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners by radius, inset by margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // With margin 5, a 100 by 80 bitmap becomes its 90 by 70 centre taken from (5, 5). A
        // margin of zero or less, or one that would leave no pixels, skips the crop; outWidth and
        // outHeight are not used.
        Bitmap source = margin > 0 && toTransform.getWidth() > 2 * margin && toTransform.getHeight() > 2 * margin
                ? Bitmap.createBitmap(toTransform, margin, margin, toTransform.getWidth() - 2 * margin, toTransform.getHeight() - 2 * margin)
                : toTransform;
        return TransformationUtils.roundedCorners(pool, source, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransformation" + radius + margin).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Both equals and this hash read only the two fields, so equal objects hash alike; radius
        // 8 and margin 2 give 250.
        return 31 * radius + margin;
    }
}
