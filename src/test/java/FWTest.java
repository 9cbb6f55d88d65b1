import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

/** Starts FW in the emulator without a window, as the host starts it, and follows its demo. */
public class FWTest {

    @BeforeClass
    public static void startFW() {
        Headless.main(new String[] {"--appclassloader", "system", "FW"});
    }

    private static void await(String what, long millis, java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    @Test
    public void demoRunsToTheLastSceneAndCloses() throws Exception {
        // The last scene replaces 2.png's yellow, drawn from y 15, with (120,169,12).
        int[] pixel = new int[1];
        await("the last scene was not reached", 180000, () -> {
            if (EffectsCanvas.backdrop != null) {
                EffectsCanvas.backdrop.getRGB(pixel, 0, 1, 10, 20, 1, 1);
            }
            return (pixel[0] & 0xFFFFFF) == 0x78A90C;
        });
        await("the MIDlet did not close", 10000, () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    @Test
    public void keysSetAndClearTheHeldKey() throws Exception {
        // runSequence clears the key fields as it starts, before it sets frame.
        await("the demo did not start", 30000, () -> EffectsCanvas.frame != null);
        EffectsCanvas.instance.keyPressed(53);
        assertEquals(53, EffectsCanvas.keyCode);
        assertEquals(53, EffectsCanvas.heldKey);
        EffectsCanvas.instance.keyReleased(53);
        assertEquals(53, EffectsCanvas.keyCode);
        assertEquals(0, EffectsCanvas.heldKey);
    }
}
