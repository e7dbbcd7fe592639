package com.zenvirix.hhsoftsdkkit.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a photo for upload: an image larger than ignoreBy KB is scaled down by powers of two
 * until its longer side is under 1280 px and written as a JPEG into the target directory.
 */
public class ImageCompressor {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String source;
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressFilter filter = new CompressFilter() {
        };
        private CompressListener listener = new CompressListener() {
        };

        Builder(Context context) {
            this.context = context;
        }

        public void load(String path) {
            this.source = path;
        }

        public void ignoreBy(int kb) {
            this.ignoreByKb = kb;
        }

        public void setTargetDir(String dir) {
            this.targetDir = dir;
        }

        public void filter(CompressFilter filter) {
            this.filter = filter;
        }

        public void setCompressListener(CompressListener listener) {
            this.listener = listener;
        }

        /**
         * Compresses path (the loaded one when null) and returns the file to use: the new one, or
         * the original when it is small enough or filtered out.
         */
        public File get(String path) throws IOException {
            String src = path != null ? path : source;
            File original = new File(src);
            try {
                if (!filter.apply(src) || original.length() <= ignoreByKb * 1024L) {
                    listener.onSuccess(original);
                    return original;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(src, options);
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(src, options);
                if (bitmap == null) {
                    throw new IOException("not an image: " + src);
                }
                File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
                dir.mkdirs();
                File out = new File(dir, System.currentTimeMillis() + "_" + original.getName().replaceAll("\\.\\w+$", "") + ".jpg");
                try (OutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                }
                bitmap.recycle();
                listener.onSuccess(out);
                return out;
            } catch (IOException e) {
                listener.onError(e);
                throw e;
            }
        }
    }
}
