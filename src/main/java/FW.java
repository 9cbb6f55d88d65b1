import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the host starts: it sets up EffectsCanvas, shows it and runs its demo, which
 * closes the application through fw when it ends.
 */
public class FW extends MIDlet {

    public static FW fw;

    public void startApp()
    {
        fw = this;
        EffectsCanvas.instance = new EffectsCanvas();
        EffectsCanvas.backdrop = Image.createImage(EffectsCanvas.instance.getWidth(), EffectsCanvas.instance.getHeight());
        EffectsCanvas.graphics = EffectsCanvas.backdrop.getGraphics();
        Display.getDisplay(this).setCurrent(EffectsCanvas.instance);
        new Thread(EffectsCanvas.instance).start();
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }
}
