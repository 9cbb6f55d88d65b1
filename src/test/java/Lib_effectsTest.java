/*
 * Checks Lib_effects on images of one to sixty-four pixels, built from pixel arrays and read back
 * row by row, comparing exact values where the arithmetic is simple and ranges or orderings
 * elsewhere. Smoothing and distortion use the shared statics EffectsCanvas.scratch and
 * EffectsCanvas.RNG, so each test that runs those types assigns them first.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/** Lib_effects as runSequence calls it, on a few pixels. */
public class Lib_effectsTest {

    @BeforeClass
    public static void device() {
        // Runs once for the class, before any Image is created.
        Headless.main(new String[0]);
    }

    /**
     * Height is pixels.length / w, so the pixels must fill whole rows.
     */
    private static Image image(int w, int... pixels) {
        return Image.createRGBImage(pixels, w, pixels.length / w, true);
    }

    private static int[] pixels(Image img) {
        int[] p = new int[img.getWidth() * img.getHeight()];
        img.getRGB(p, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return p;
    }

    @Test
    public void desaturationMakesEachPixelItsGrey() {
        // Input (64,128,192) gives grey (64*30 + 128*59 + 192*11) / 100 = 115, inside the asserted
        // range.
        int p = pixels(Lib_effects.effect(image(1, 0xFF4080C0), 0))[0];
        assertEquals((p >> 16) & 255, p & 255);
        assertEquals((p >> 8) & 255, p & 255);
        assertTrue((p & 255) > 0x40 && (p & 255) < 0xC0);
    }

    @Test
    public void negativeInvertsEachChannelAndLeavesTheInput() {
        Image img = image(2, 0xFF102030, 0xFF000000);
        assertArrayEquals(new int[] {0xFFEFDFCF, 0xFFFFFFFF}, pixels(Lib_effects.effect(img, 1)));
        assertArrayEquals(new int[] {0xFF102030, 0xFF000000}, pixels(img));
    }

    @Test
    public void darkeningAndLighteningStepAndClamp() {
        // 0x80 steps to 0x76 and 0x8A; 3 - 10 clamps to 0 and 252 + 10 clamps to 255.
        int[] dark = pixels(Lib_effects.effect(image(2, 0xFF808080, 0xFF030303), 2));
        int[] light = pixels(Lib_effects.effect(image(2, 0xFF808080, 0xFFFCFCFC), 3));
        assertTrue((dark[0] & 255) < 0x80 && (dark[0] & 255) > 0x60);
        assertEquals(0xFF000000, dark[1]);
        assertTrue((light[0] & 255) > 0x80 && (light[0] & 255) < 0xA0);
        assertEquals(0xFFFFFFFF, light[1]);
    }

    @Test
    public void sepiaTintsTheGreyBrown() {
        // Grey 115 becomes (135,115,95).
        int p = pixels(Lib_effects.effect(image(1, 0xFF4080C0), 4))[0];
        assertTrue(((p >> 16) & 255) >= ((p >> 8) & 255) && ((p >> 8) & 255) >= (p & 255));
        assertTrue(((p >> 16) & 255) > (p & 255));
    }

    @Test
    public void smoothingAveragesTheWindowInsideTheImage() {
        int[] px = new int[25];
        for (int i = 0; i < 25; i++) {
            px[i] = 0xFF000000;
        }
        px[12] = 0xFFFFFFFF;
        // Type 5 writes up to 25 window pixels into scratch.
        EffectsCanvas.scratch = new int[25];
        int[] p = pixels(Lib_effects.effect(image(5, px), 5));
        // The centre window holds all 25 pixels, so 255 / 25 = 10; the corner window holds only
        // the 9 pixels inside the image, so 255 / 9 = 28.
        assertEquals(0xFF000000 | 0x0A0A0A, p[12]);
        assertEquals(0xFF000000 | 0x1C1C1C, p[0]);
    }

    @Test
    public void distortionTakesNearbyPixels() {
        int[] px = new int[64];
        for (int i = 0; i < 64; i++) {
            // Green holds x and blue holds y, so each output shows how far its source pixel was
            // offset.
            px[i] = 0xFF000000 | (i % 8) << 8 | i / 8;
        }
        // A fixed seed makes the offsets repeat from run to run.
        EffectsCanvas.RNG = new Random(1);
        int[] p = pixels(Lib_effects.effect(image(8, px), 6));
        assertFalse(Arrays.equals(px, p));
        for (int i = 0; i < 64; i++) {
            assertTrue(Math.abs(((p[i] >> 8) & 255) - i % 8) <= 2 && Math.abs((p[i] & 255) - i / 8) <= 2);
        }
    }

    @Test
    public void effectsKeepAlpha() {
        EffectsCanvas.scratch = new int[25];
        EffectsCanvas.RNG = new Random(1);
        for (int type = 0; type <= 6; type++) {
            assertEquals(0x80, pixels(Lib_effects.effect(image(1, 0x80408040), type))[0] >>> 24);
        }
    }

    @Test
    public void changeLowersOneChannelNotBelowZero() {
        // Red 0x10 - 8 gives 0x08 and 0x05 - 8 clamps to 0; alpha 0x40 - 70 clamps to 0.
        assertArrayEquals(new int[] {0xFF082030, 0xFF002030},
                pixels(Lib_effects.change(image(2, 0xFF102030, 0xFF052030), 1, 8)));
        assertArrayEquals(new int[] {0x00102030}, pixels(Lib_effects.change(image(1, 0x40102030), 0, 70)));
    }

    @Test
    public void saturationMovesEachChannelFromTheGrey() {
        Image img = image(1, 0xFF4080C0);
        int grey = pixels(Lib_effects.effect(img, 0))[0];
        assertEquals(0xFF4080C0, pixels(Lib_effects.saturation(img, 255))[0]);
        assertEquals(grey, pixels(Lib_effects.saturation(img, 0))[0]);
        int half = pixels(Lib_effects.saturation(img, 128))[0];
        // Blue at level 128 is 115 + 77 * 128 / 255 = 153, and the midpoint of 115 and 192 is
        // 153.5.
        assertEquals(((grey & 255) + 0xC0) / 2, half & 255, 1);
    }

    @Test
    public void changecolorReplacesOnlyWithinTolerance() {
        // Green 0xE6 is 25 away, exactly at the tolerance, so it is replaced and keeps alpha 0x80;
        // red 0xE5 is 26 away, so that pixel stays.
        int[] p = pixels(Lib_effects.changecolor(image(3, 0xFFFFFF00, 0x80E6E619, 0xFFE5FF00),
                255, 255, 0, 120, 169, 12, 25));
        assertArrayEquals(new int[] {0xFF78A90C, 0x8078A90C, 0xFFE5FF00}, p);
    }
}
