/*
 * Runs a timed on-screen demo of image effects. runSequence draws each step through graphics, and
 * each repaint plus serviceRepaints pushes it to the display through paint, which copies only
 * backdrop. Shared state lives in static fields reached through instance, so instance, graphics
 * and backdrop must be set before run is started on a thread. Each phase clears the area, loads a
 * sample image, shows it, applies a Lib_effects call once or in a paced loop, and redraws the
 * result in the same place.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EffectsCanvas extends Canvas implements Runnable {

    
    /**
     * Single shared canvas; runSequence dereferences it at once, so it must be assigned before run
     * starts.
     */
    public static EffectsCanvas instance=null;
    /**
     * Drawing target for every step of runSequence; the output becomes visible only if this draws
     * into backdrop, since paint copies nothing else.
     */
    public static Graphics graphics;
    public static Random RNG; 
    public static Image backdrop;
    public static int[] scratch;
    /**
     * Keeps the last pressed key even after release, unlike heldKey.
     */
    public static int keyCode;
    /**
     * Nonzero only between a press and the next release.
     */
    public static int heldKey;
    /**
     * Loop counter shared by all effect loops; being static it keeps its last value, 21 after the
     * saturation loop.
     */
    public static int step;
    
    /**
     * Starts at 250 in the saturation phase and drops by 10 per pass.
     */
    public static int saturationLevel;
    
    /**
     * Current image under processing; each effect result replaces it, so looped effects compound
     * on earlier results.
     */
    public static Image frame;
    
    public EffectsCanvas()
    {
        
    }
    
    public void paint(Graphics g)
    {
        // TOP|LEFT anchors the image's top-left corner at the origin.
        g.drawImage(backdrop, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public void run() {
        // Any exception ends the sequence with nothing shown, for example an IOException from
        // createImage when a resource can't be loaded.
        try{
            runSequence();    
        }catch(Exception e){
        }
    }
    
        /**
         * Both fields receive the code, so a press is visible whether the reader checks the last
         * key or the held one.
         */
        public void keyPressed(int keyCode) {
            instance.keyCode = keyCode;
            instance.heldKey = keyCode;
    }
    
        public void keyReleased(int keyCode) {
            // Only heldKey is cleared, so keyCode still reports the released key.
            instance.heldKey = 0;
    }
     // Shows each Lib_effects effect on the sample images, then closes the application.
     public static void runSequence() throws Exception {
         
         RNG = new Random();
         instance.scratch = new int[25];
         
         instance.keyCode = 0;
         instance.heldKey = 0;
         instance.step = 0;
         instance.saturationLevel = 0;
         instance.frame = Image.createImage(1, 1);

        	 // Clears the demo area to black, then switches to white so the title text shows.
        	 graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             // Anchor 20 is Graphics.TOP|Graphics.LEFT (16+4); the title sits at y 0 and the image
             // 15 pixels below it.
             graphics.drawString("Обесцвечивание", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             // serviceRepaints blocks until the pending paint completes, so the unmodified image
             // is on screen for the whole sleep.
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             // The processed image is drawn over the original at the same spot, with no clearing
             // in between.
             frame = Lib_effects.effect(frame, 0);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("Негатив", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             frame = Lib_effects.effect(frame, 1);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("Затемнение", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(200);
             // Thirteen passes, each applying effect 2 to the previous result, so the change
             // builds up over about 2.6 seconds.
             for(step=0; step<=12;step++){
                 frame = Lib_effects.effect(frame, 2);
                 graphics.drawImage(frame, 0, 15, 20);
                 instance.repaint();
                 instance.serviceRepaints();
                 Thread.sleep(200);  
             }
                 
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("Осветление", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(200);
             // Ten passes of effect 3, compounding the same way.
             for(step=0; step<=9;step++){
                 frame = Lib_effects.effect(frame, 3);
                 graphics.drawImage(frame, 0, 15, 20);
                 instance.repaint();
                 instance.serviceRepaints();
                 Thread.sleep(200);  
             }
             
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("Сепия", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(200);
             // Five passes with one-second pauses each.
             for(step=0; step<=4;step++){
                 frame = Lib_effects.effect(frame, 4);
                 graphics.drawImage(frame, 0, 15, 20);
                 instance.repaint();
                 instance.serviceRepaints();
                 Thread.sleep(1000);  
             }
             
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("Сглаживание", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             frame = Lib_effects.effect(frame, 5);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("Искажение", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             frame = Lib_effects.effect(frame, 6);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             
             graphics.setColor(0, 0, 0);
        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
        	 graphics.setColor(255, 255, 255);
             // The second sample image is used for the alpha phase and the final color-replacement
             // phase.
             frame = Image.createImage("/2.png");
             graphics.drawString("изменение канала  alpha(прозрачность)", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(500);
             
             // Eight passes with amounts 0, 10 … 70; the clear at the end of each pass means the
             // title and text rows are redrawn fresh before each image.
             for(step=0; step<=7;step++){
   				graphics.drawString("изменение канала  alpha(прозрачность)", 0, 0, 20);
   				// The digit rows are drawn before the image, which is drawn over them, so the
   				// channel-0 changes are seen against the text wherever the two overlap.
   				graphics.drawString("12345678901234567890123456789012345", 0, 100, 20);
   				graphics.drawString("12345678901234567890123456789012345", 0, 115, 20);
   				graphics.drawString("12345678901234567890123456789012345", 0, 130, 20);
   				// frame is reassigned each pass, so by step 3 the image has gone through amounts
   				// 0, 10, 20 and 30 in turn.
   				frame = Lib_effects.change(frame, 0, 10*step);
   				graphics.drawImage(frame, 0, 15, 20);
   				instance.repaint();
   				instance.serviceRepaints();
   				Thread.sleep(500);
   				graphics.setColor(0, 0, 0);
   	        	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
   	        	 graphics.setColor(255, 255, 255);
             }
             // No clearing is needed here because the last alpha pass already cleared the area.
             frame = Image.createImage("/1.png");
             graphics.drawString("изменение канала  red", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(500);
             
             // Nine passes with amounts 0 to 80 on the same compounding frame, overdrawn in place
             // without clearing.
             for(step=0; step<=8;step++){
	       			frame = Lib_effects.change(frame, 1, 10*step);
	          		graphics.drawImage(frame, 0, 15, 20);
	          		instance.repaint();
	          		instance.serviceRepaints();
	          		Thread.sleep(500);
				 }
             
             graphics.setColor(0, 0, 0);
         	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
         	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("изменение канала  green", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(500);
             for(step=0; step<=8;step++){
	          			frame = Lib_effects.change(frame, 2, 10*step);
	             		graphics.drawImage(frame, 0, 15, 20);
	             		instance.repaint();
	             		instance.serviceRepaints();
	             		Thread.sleep(500);
				 }
            
             graphics.setColor(0, 0, 0);
         	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
         	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("изменение канала  blue", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(500);
             for(step=0; step<=8;step++){
	          			frame = Lib_effects.change(frame, 3, 10*step);
	             		graphics.drawImage(frame, 0, 15, 20);
	             		instance.repaint();
	             		instance.serviceRepaints();
	             		Thread.sleep(500);
				 }
             
             graphics.setColor(0, 0, 0);
         	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
         	 graphics.setColor(255, 255, 255);
             frame = Image.createImage("/1.png");
             graphics.drawString("уменьшение насыщености", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(500);
             // Set before the loop so the first pass uses 250.
             instance.saturationLevel=250;
             for(step=0; step<=20;step++){
				 graphics.drawString("уменьшение насыщености", 0, 0, 20);
                 // Reloading each pass makes every level apply to the original image rather than
                 // compounding, so the 21 frames show levels 250, 240 … 50 independently.
                 frame = Image.createImage("/1.png");
	          	 frame = Lib_effects.saturation(frame, instance.saturationLevel);
	             graphics.drawImage(frame, 0, 15, 20);
	             instance.repaint();
	             instance.serviceRepaints();
	             Thread.sleep(100);
	             graphics.setColor(0, 0, 0);
	         	 graphics.fillRoundRect(0, 0, 250, 350, 3, 3);
	         	 graphics.setColor(255, 255, 255);
				 // After the last of the 21 passes the level ends at 40, which is never drawn.
				 instance.saturationLevel=instance.saturationLevel-10;
				 }
             
             // The area was already cleared at the end of the last saturation pass.
             frame = Image.createImage("/2.png");
             graphics.drawString("изменение 1-го цвета на 2-ой", 0, 0, 20);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(1000);
             // A single replacement call whose result stays on screen for two seconds before the
             // application is closed.
             frame = Lib_effects.changecolor(frame, 255, 255, 0, 120, 169, 12, 25);
             graphics.drawImage(frame, 0, 15, 20);
             instance.repaint();
             instance.serviceRepaints();
             Thread.sleep(2000);
             FW.fw.destroyApp(true);
     }
}
