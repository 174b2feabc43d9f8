/*
 * Draws one line of text onto a copy of a bitmap, positioned from its bottom-right corner.
 * addWatermark builds a semi-transparent, anti-aliased paint sized in dp and computes the
 * position. drawText then paints on a mutable copy, leaving the source bitmap unchanged.
 */
package com.fenmenia.hypm.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WatermarkUtil {
            private static int dpToPx(Context context, float dp) {
                // Rounds to the nearest pixel: 26dp at density 2 gives (int)52.5 = 52px.
                return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            }//dp转px

            public static Bitmap drawText(Context context, Bitmap bitmapSource, String text, Paint paint, Rect bounds, int posX, int posY) {

                Bitmap.Config bitmapConfig = bitmapSource.getConfig();

                paint.setDither(true);
                paint.setFilterBitmap(true);
                // getConfig can return null, and in that case ARGB_8888 is used for the copy.
                if (bitmapConfig == null) {
                    bitmapConfig = Bitmap.Config.ARGB_8888;
                }
                bitmapSource = bitmapSource.copy(bitmapConfig, true);
                Canvas canvas = new Canvas(bitmapSource);
                // posY is the text baseline, not the top of the text.
                canvas.drawText(text, posX, posY, paint);
                return bitmapSource;
            }


            public static Bitmap addWatermark(Context context, Bitmap source, String text, int fontSize, int color,int right, int bottom) {

                Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
                // 初始化画笔，可以根据自己的需要来初始化大小，颜色，阴影等
                paintText.setTextSize(dpToPx(context, fontSize));

                paintText.setShadowLayer(0.5f, 0.0f, 1.0f, Color.YELLOW);

                paintText.setColor(color);
                paintText.setAlpha(200);
                // 选择要添加水印的位置，修改x,y来更改位图位置
                Rect rectText = new Rect();
                paintText.getTextBounds(text, 0, text.length(), rectText);

                // x = width - text width - right in px, so width 720, text 300px and right 10dp at
                // density 2 give 720 - 300 - 20 = 400; y subtracts text height and bottom the same
                // way.
                return drawText(context, source, text, paintText, rectText, source.getWidth() - rectText.width() - dpToPx(context, right)
                        , source.getHeight() - rectText.height() - dpToPx(context, bottom));
            }
        }
