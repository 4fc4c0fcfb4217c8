// Stand-in for glide-transformations' jp.wasabeef.glide.transformations.BlurTransformation(Context, int) for Glide 3: a box blur.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
        // Unlike the library, which blurs with RenderScript or falls back to a stack blur, this
        // stub blurs the full-size pixels with two box-blur passes, first along rows and then
        // along columns.
        int w = src.getWidth(), h = src.getHeight();
        int[] a = new int[w * h], b = new int[w * h];
        src.getPixels(a, 0, w, 0, 0, w, h);
        blur(a, b, w, h, 1, w);
        blur(b, a, h, w, w, 1);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (out == null) out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    // Sliding-window mean over [i-radius, i+radius] along each of `lines` lines of `len` pixels.
    private void blur(int[] in, int[] out, int len, int lines, int step, int stride) {
        for (int l = 0; l < lines; l++) {
            int o = l * stride, n = 0, sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -radius; i < len; i++) {
                int add = i + radius, drop = i - radius - 1;
                if (add < len) {
                    int p = in[o + add * step];
                    sa += p >>> 24; sr += p >> 16 & 255; sg += p >> 8 & 255; sb += p & 255; n++;
                }
                if (drop >= 0) {
                    int p = in[o + drop * step];
                    sa -= p >>> 24; sr -= p >> 16 & 255; sg -= p >> 8 & 255; sb -= p & 255; n--;
                }
                if (i >= 0) out[o + i * step] = sa / n << 24 | sr / n << 16 | sg / n << 8 | sb / n;
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
