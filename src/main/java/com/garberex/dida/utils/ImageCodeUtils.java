/*
 * Draws a 200×70 verification picture for a code string. Each character gets a random colour and
 * boldness and a jittered position within its own slot, and four random lines are drawn over the
 * text. One shared instance holds the Random used for all of these choices.
 */
package com.garberex.dida.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a verification-code picture: each char in a random colour and offset, plus noise lines.
 */
public class ImageCodeUtils {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int FONT_SIZE = 50;
    private static final int LINE_COUNT = 4;
    /**
     * Lazily created in the synchronized getInstance, so every caller shares one Random.
     */
    private static ImageCodeUtils instance;
    private final Random random = new Random();

    public static synchronized ImageCodeUtils getInstance() {
        if (instance == null) {
            instance = new ImageCodeUtils();
        }
        return instance;
    }

    private ImageCodeUtils() {
    }

    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // Slots split the 180 px left after a 10 px margin on each side, e.g. a 4-char code gives
        // 45 px per char; an empty code draws no text.
        int step = code.isEmpty() ? 0 : (WIDTH - 20) / code.length();
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // The x position adds up to a third of the slot as jitter, e.g. 10 + i × 45 + 0..14;
            // max(1, …) keeps nextInt legal for very long codes.
            float x = 10 + i * step + random.nextInt(Math.max(1, step / 3));
            // The baseline sits about a third of the font size below the middle, moved up or down
            // by at most 5 px.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(11) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        // The lines are drawn after the text so they cross the characters.
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 200, below the background's 238, so text and lines stay visible
        // against it.
        return Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200));
    }
}
