import wildtangent.webdriver.WTContainer;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTVector3D;

/**
 * Does the browser's part for SceneBuilder: loads and starts the applet, then renders ten frames
 * of 100 ms and prints where the box's group is after each.
 */
public class PlayScene {

    public static void main(String[] args) {
        SceneBuilder applet = new SceneBuilder();
        applet.init();
        applet.start();

        // SceneBuilder puts one group, the box's, on the stage
        WTGroup stage = (WTGroup) applet.stage.stage.getObjectByName("Default");
        WTContainer box = (WTContainer) stage.getChildByIndex(0);

        for (int frame = 1; frame <= 10; frame++) {
            applet.wt.renderFrame(100);
            WTVector3D at = box.getAbsolutePosition();
            System.out.println("after " + frame * 100 + " ms the box is at (" + at.getX() + ", "
                    + at.getY() + ", " + at.getZ() + ")");
        }
    }
}
