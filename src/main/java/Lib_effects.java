import javax.microedition.lcdui.Image;

/**
 * The image effects that EffectsCanvas's demo shows. Each method returns a new image of the same
 * size and leaves the one it is given as it is.
 */
public class Lib_effects {

    // Types of effect: 0 desaturation, 1 negative, 2 darkening, 3 lightening, 4 sepia,
    // 5 smoothing (5x5 window in EffectsCanvas.scratch), 6 distortion (random from
    // EffectsCanvas.RNG). Alpha is kept in every type.
    public static Image effect(Image img, int type)
    {
        int w = img.getWidth(), h = img.getHeight();
        int[] src = pixels(img);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x];
                int a = p & 0xFF000000;
                if (type == 6) {
                    p = src[clamp(y + EffectsCanvas.RNG.nextInt(5) - 2, h - 1) * w
                            + clamp(x + EffectsCanvas.RNG.nextInt(5) - 2, w - 1)];
                }
                int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int grey = grey(p);
                if (type == 0) {
                    r = g = b = grey;
                } else if (type == 1) {
                    r = 255 - r; g = 255 - g; b = 255 - b;
                } else if (type == 2) {
                    r -= 10; g -= 10; b -= 10;
                } else if (type == 3) {
                    r += 10; g += 10; b += 10;
                } else if (type == 4) {
                    r = grey + 20; g = grey; b = grey - 20;
                } else if (type == 5) {
                    int n = 0;
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            if (x + dx >= 0 && x + dx < w && y + dy >= 0 && y + dy < h) {
                                EffectsCanvas.scratch[n++] = src[(y + dy) * w + x + dx];
                            }
                        }
                    }
                    r = g = b = 0;
                    for (int i = 0; i < n; i++) {
                        r += (EffectsCanvas.scratch[i] >> 16) & 255;
                        g += (EffectsCanvas.scratch[i] >> 8) & 255;
                        b += EffectsCanvas.scratch[i] & 255;
                    }
                    r /= n; g /= n; b /= n;
                }
                dst[y * w + x] = rgb(a, r, g, b);
            }
        }
        return Image.createRGBImage(dst, w, h, true);
    }

    // Channel 0 alpha, 1 red, 2 green, 3 blue: lowered by amount in every pixel, not below 0.
    public static Image change(Image img, int channel, int amount)
    {
        int shift = (3 - channel) * 8;
        int[] p = pixels(img);
        for (int i = 0; i < p.length; i++) {
            int v = Math.max(((p[i] >>> shift) & 255) - amount, 0);
            p[i] = (p[i] & ~(255 << shift)) | (v << shift);
        }
        return Image.createRGBImage(p, img.getWidth(), img.getHeight(), true);
    }

    // Level 255 keeps the colours, 0 makes each pixel its grey; between, each channel lies that
    // share of the way from the grey to its own value.
    public static Image saturation(Image img, int level)
    {
        int[] p = pixels(img);
        for (int i = 0; i < p.length; i++) {
            int grey = grey(p[i]);
            p[i] = rgb(p[i] & 0xFF000000, grey + (((p[i] >> 16) & 255) - grey) * level / 255,
                    grey + (((p[i] >> 8) & 255) - grey) * level / 255, grey + ((p[i] & 255) - grey) * level / 255);
        }
        return Image.createRGBImage(p, img.getWidth(), img.getHeight(), true);
    }

    // Every pixel whose red, green and blue each lie within tolerance of (r1,g1,b1) becomes
    // (r2,g2,b2), alpha kept.
    public static Image changecolor(Image img, int r1, int g1, int b1, int r2, int g2, int b2, int tolerance)
    {
        int[] p = pixels(img);
        for (int i = 0; i < p.length; i++) {
            if (Math.abs(((p[i] >> 16) & 255) - r1) <= tolerance && Math.abs(((p[i] >> 8) & 255) - g1) <= tolerance
                    && Math.abs((p[i] & 255) - b1) <= tolerance) {
                p[i] = rgb(p[i] & 0xFF000000, r2, g2, b2);
            }
        }
        return Image.createRGBImage(p, img.getWidth(), img.getHeight(), true);
    }

    private static int[] pixels(Image img)
    {
        int[] p = new int[img.getWidth() * img.getHeight()];
        img.getRGB(p, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return p;
    }

    private static int grey(int p)
    {
        return (((p >> 16) & 255) * 30 + ((p >> 8) & 255) * 59 + (p & 255) * 11) / 100;
    }

    private static int rgb(int a, int r, int g, int b)
    {
        return a | clamp(r, 255) << 16 | clamp(g, 255) << 8 | clamp(b, 255);
    }

    private static int clamp(int v, int max)
    {
        return v < 0 ? 0 : v > max ? max : v;
    }
}
