/*
 * Builds a scene with one red unit box on the stage. It then plays a Move3D action on the box's
 * group, from the origin to the point one unit up the y axis.
 */
import wildtangent.util.Vector3D;
import wildtangent.util.action.Action;
import wildtangent.util.action.Move3D;
import wildtangent.util.scene.SceneApplet;
import wildtangent.util.scene.StageObject;

public class SceneBuilder extends SceneApplet {

    public void loadAssets() {

        StageObject box = new StageObject(stage);
        box.setModel(stage.scene.createBox(1, 1, 1));
        box.model.setColor(255, 0, 0);

        Action move = new Move3D(box.group);
        move.setProperties(new Vector3D(0, 0, 0), new Vector3D(0, 1, 0),
                2000, 0, 0, -1, false);
        move.play();
    }
}
