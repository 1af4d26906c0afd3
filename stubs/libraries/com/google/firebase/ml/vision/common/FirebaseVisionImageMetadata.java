// Stand-in for Firebase ML Kit Vision (not served by Maven): only the members Vision uses.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata();

        public Builder setWidth(int width) {
            metadata.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            metadata.height = height;
            return this;
        }

        /**
         * Format and rotation are dropped here; ML Kit keeps them to read and turn the frame.
         */
        public Builder setFormat(int format) {
            return this;
        }

        public Builder setRotation(int rotation) {
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return metadata;
        }
    }
}
