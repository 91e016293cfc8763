/*
 * Works on packed ARGB color ints: withAlpha replaces the alpha byte, and blendColors composites a
 * foreground color over a background color, computing the result alpha once and each color channel
 * through blendChannel.
 */
package com.ixvonix.lib;

import android.graphics.Color;

public final class ColorUtils {
    static {
        new ThreadLocal<>();
    }

    public static int withAlpha(int color, int alpha) {
        int result;
        if ((alpha >= 0) && (alpha <= 255)) {
            // The mask 0xFFFFFF keeps red, green and blue, and alpha fills the top byte; for
            // example 0xFF112233 with alpha 128 gives 0x80112233.
            result = (color & 16777215) | alpha << 24;
            return result;
        }

        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    public static int blendColors(int foregroundColor, int backgroundColor) {
        int backgroundAlpha = Color.alpha(backgroundColor);
        int foregroundAlpha = Color.alpha(foregroundColor);
        // transparency is the share of light that passes both layers; foreground alpha 128 over
        // background alpha 128 gives 127*127/255 = 63, so the result alpha is 192.
        int transparency = (255 - foregroundAlpha)*(255 - backgroundAlpha)/255;
        return Color.argb(255 - transparency, blendChannel(Color.red(foregroundColor), foregroundAlpha, Color.red(backgroundColor), Color.alpha(backgroundColor), 255 - transparency), blendChannel(Color.green(foregroundColor), foregroundAlpha, Color.green(backgroundColor), Color.alpha(backgroundColor), 255 - transparency), blendChannel(Color.blue(foregroundColor), foregroundAlpha, Color.blue(backgroundColor), Color.alpha(backgroundColor), 255 - transparency));
    }

    // Blends one channel of the foreground over the background, weighted by their alphas.
    public static int blendChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int resultAlpha) {
        int resultChannel;
        // Both inputs fully transparent give result alpha 0, and returning 0 here avoids dividing
        // by zero.
        if(resultAlpha == 0) {
            resultChannel = 0;
        }
        else {
            // Each channel is weighted by its alpha and then divided by the result alpha;
            // foreground 255 at alpha 128 over background 0 at alpha 255 gives
            // 255*255*128/(255*255) = 128.
            resultChannel = ((255 - foregroundAlpha) * (backgroundChannel * backgroundAlpha) + foregroundChannel * 255 * foregroundAlpha) / (resultAlpha * 255);
        }

        return resultChannel;
    }
}
