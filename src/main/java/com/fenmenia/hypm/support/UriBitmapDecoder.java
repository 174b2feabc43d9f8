/*
 * Decodes images into memory-saving bitmaps. decodeSampled first reads only the image bounds from
 * a content or file Uri and picks a sample size so neither side stays far above the requested
 * size. It then decodes again through decodeUri with that size and the RGB_565 config. decodeFile
 * decodes a file path at full size, and dpToPx converts density-independent pixels to pixels.
 */
package com.fenmenia.hypm.support;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 高效读取Bitmap
 */
public class UriBitmapDecoder {
    /**
     * 进行采样压缩
     * @param context          Context
     * @param uri              uri，若为空则返回空的bitmap
     * @param reqWidth         需要的图片宽度
     * @param reqHeight        需要的高度
     * @return                 目标bitmap
     */
    public static Bitmap decodeSampled(Context context, Uri uri, int reqWidth, int reqHeight){

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        readBounds(context, uri, options);

        // The image's own size stands in only for a size the caller did not give; if the bounds
        // read failed, outWidth stays non-positive and the caller's requested width is kept.
        if (reqWidth <= 0 && options.outWidth > 0) {
            reqWidth = options.outWidth;
        }

        if (reqHeight <= 0 && options.outHeight > 0) {
            reqHeight = options.outHeight;
        }

        // Calculate inSampleSize
        int[] sampleSize = new int[]{1 };
        // Raises the divisor by one until both the width and the height divided by it are no more
        // than 1.4 times their targets. Example: a 4000x3000 image with 1000x1000 targets tries 1
        // (4000 wide) and 2 (2000), then 3 (1333 wide, 1000 high), so sampleSize is 3.
        for (int i = 0; i < Integer.MAX_VALUE; i++) {
            if (options.outWidth / sampleSize[0] > reqWidth && options.outWidth / sampleSize[0] > reqWidth * 1.4) {
                sampleSize[0]++;
                continue;
            }
            if (options.outHeight / sampleSize[0] > reqHeight && options.outHeight / sampleSize[0] > reqHeight * 1.4) {
                sampleSize[0]++;
                continue;
            }
            break;
        }
        options.inSampleSize = sampleSize[0];
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and has no alpha channel, halving memory against
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = null;
        try {
            bitmap = decodeUri(context, uri, options);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * DP转PX
     * @param context   Context
     * @param dp        dp值
     * @return          px值
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 图片名解锁bitmap
     * @param pathName              文件路径
     * @return                      Bitmap
     * @throws FileNotFoundException 文件未找到
     */
    public static Bitmap decodeFile(String pathName) throws FileNotFoundException {
        Bitmap bitmap;
        // A failure to open throws FileNotFoundException to the caller; a file that is not a
        // decodable image gives null from decodeStream.
        FileInputStream fis = new FileInputStream(pathName);
        bitmap = BitmapFactory.decodeStream(fis);
        // A close failure is only logged, so the decoded bitmap is still returned.
        try {
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取图片相关信息
     * @param context       context
     * @param uri           图片的Uri
     * @param options       options
     */
    private static void readBounds(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return;
        }
        final String scheme = uri.getScheme();
        // Only content and file Uris are opened through the ContentResolver; any other scheme is
        // logged and leaves options unchanged.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                // Because the caller has set inJustDecodeBounds, this only fills the size fields,
                // and its null return is ignored.
                BitmapFactory.decodeStream(is, null, options);
            } catch (Exception ex) {
                Log.w("resolveUri", "Unable to open content: " + uri, ex);
            } finally {
                // The stream is closed in finally whether decoding succeeded or threw.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        Log.w("resolveUri", "Unable to close content: " + uri, ex);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            Log.w("resolveUri", "Unable to close content: " + uri);
        } else {
            Log.w("resolveUri", "Unable to close content: " + uri);
        }
    }

    /**
     * 从Uri解码bitmap
     * @param context      Context
     * @param uri          Uri，为空时返回null
     * @param options      Options
     * @return             Bitmap
     */
    private static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) {
        Bitmap bitmap = null;

        // Returns null for a null Uri, for a scheme other than content or file, or for any failure
        // to open or decode.
        if (uri == null) {
            return null;
        }

        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                // options here carry inSampleSize and RGB_565 from decodeSampled.
                bitmap = BitmapFactory.decodeStream(is, null, options);
            } catch (Exception ex) {
                Log.w("resolveUriForBitmap", "Unable to open content: " + uri, ex);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        Log.w("resolveUriForBitmap", "Unable to close content: " + uri, ex);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            Log.w("resolveUriForBitmap", "Unable to close content: " + uri);
        } else {
            Log.w("resolveUriForBitmap", "Unable to close content: " + uri);
        }

        return bitmap;
    }



}
