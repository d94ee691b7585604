/*
 * Draws a minimap frame on the game camera. mapFrame shows the map bitmap, locationFrame is
 * redrawn on every render event with a marker at the player's position, and the view button hides
 * or shows both. The constructor has to create the frames, load the button images and set up view
 * before it calls setMap, because setMap sizes the frames and positions view against mapFrame.
 * translatePoint turns the player's world x and z into map pixels using factor, the ratio of map
 * size to game size, and the offsets.
 */
package com.bramevex.wt;

import java.awt.Color;
import java.awt.Point;

import wildtangent.util.Vector3D;
import wildtangent.util.gui.ImageButton;
import wildtangent.util.gui.WTFrame;
import wildtangent.util.gui.event.WTFrameMouseEvent;
import wildtangent.util.gui.event.WTFrameMouseListener;
import wildtangent.webdriver.WTBitmap;
import wildtangent.webdriver.WTEvent;

public class LevelMap extends WTFrame implements WTFrameMouseListener {

    double gameWidth = 100.0;
    double gameHeight = 100.0;
    int mapWidth = 200;
    int mapHeight = 200;
    int xOffset = 78;
    int yOffset = 115;
    double factor = 1.9;
    /**
     * When true, translatePoint negates x, then swaps the scaled axes and swaps which offset goes
     * on which axis.
     */
    boolean reversed = false;
    boolean isBeingUsed = false;


    String mapName = null;
    WTResourceManager resources = null;
    WTFrame mapFrame = null;
    WTFrame locationFrame = null;
    WTBitmap locationMap = null;
    ImageButton view = null;

    /**
     * In both arrays, index 0 holds the "up" image and index 1 the "over" image, in the order they
     * are loaded below.
     */
    WTBitmap[] openImages = new WTBitmap[2];
    WTBitmap[] closeImages = new WTBitmap[2];

    MapObject player = null;

    /**
     * Starts true, which matches the closeImages that the constructor puts on view. toggleMap
     * flips it.
     */
    boolean showing = true;

    Vector3D loc = new Vector3D();

    public void setPlayer(MapObject player) {
        this.player = player;
    }

    /**
     * These sizes are divisors in translatePoint, so a zero size gives an infinite or NaN double
     * before the int cast.
     */
    public void setGameSize(double width, double height) {
        this.gameWidth = width;
        this.gameHeight = height;
    }

    /**
     * Render notification and visibility always change together here, so a map that is not in use
     * neither draws nor redraws its marker.
     */
    public void setIsBeingUsed(boolean isUsed) {
        isBeingUsed = isUsed;
        setNotifyRender( isBeingUsed );
        setVisible( isBeingUsed );
    }


    public LevelMap(WTGame game, String mapName) {
        super(game.getCamera(), 50, 50);

        setPlayer(game.getPlayer());
        resources = game.getResourceManager();
        mapFrame = new WTFrame(this, 146, 210);
        mapFrame.setColorKey(Color.white);

        locationFrame = new WTFrame(this, 146, 210);
        locationFrame.setAlign(1, 0, 0);
        locationMap = locationFrame.getBitmap();

        closeImages[0] = resources.loadBitmap(
                "closeMap_up", "images/map/closeMap_up.wpg");
        closeImages[1] = resources.loadBitmap(
                "closeMap_over", "images/map/closeMap_over.wpg");
        openImages[0] = resources.loadBitmap(
                "openMap_up", "images/map/openMap_up.wpg");
        openImages[1] = resources.loadBitmap(
                "openMap_over", "images/map/openMap_over.wpg");

        view = new ImageButton( this, "images/test.wpg", 1 );
        view.setImages( closeImages  );
        view.setColorKey( new Color(0,153,0) );
        view.setNotifyMouseEvent(true);
        view.setMouseListener(this);
        view.setSize(146, 29);

        // resources and view must already be set, because setMap reads the bitmap from resources
        // and positions view below mapFrame.
        setMap(mapName);

        this.setAlign(64, 0, 0);
        this.setAlign(1, 0, 0);

        processFramePositions(super.m_oCamera);
    }

    public void setMap(String mapName) {

        this.mapName = mapName;
        // The map bitmap must already be loaded under this name. Its width and height become
        // mapWidth and mapHeight, and translatePoint scales by them.
        WTBitmap mapImage = resources.getBitmap(this.mapName);

        mapFrame.setBackground(mapImage);

        mapWidth = mapImage.getWidth();
        mapHeight = mapImage.getHeight();

        mapFrame.setSize(mapWidth, mapHeight);
        locationFrame.setSize(mapWidth, mapHeight);

        view.setPositionRelativeTo( mapFrame, 8, 0 );

        fitWindowContents();


    }

    public void toggleMap() {

        showing = !showing;
        mapFrame.setVisible(showing);
        locationFrame.setVisible(showing);
        // While the map shows, the button offers to close it. While it is hidden, the button
        // offers to open it.
        view.setImages( (showing) ? closeImages : openImages );
        setNotifyRender( showing );
        view.setAlign((showing) ? 0 : 1, 0, 0);
        if (showing)
            view.setPositionRelativeTo(mapFrame, 8, 0);
        fitWindowContents();
        processFramePositions(super.m_oCamera);


    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public void onMouseEvent(WTFrame frame, WTFrameMouseEvent event) {

        // Only type 20 events on the view button toggle the map. Events from other frames or of
        // other types are ignored.
        if (event.type == 20 && frame == view) {
            toggleMap();
        }

    }

    protected void onRenderEvent(WTEvent e) {

        super.onRenderEvent(e);
        // Copies the player's position, so player must be set before the first render event. The
        // constructor takes it from the game.
        loc.setValues(player.getLocation());

        // The map plane uses world x and world z, both truncated to int.
        Point p = translatePoint((int) loc.x, (int) loc.z);

        // Each frame, the code fetches the bitmap again and fills all of it with magenta. It then
        // draws a 6x6 blue square with a 4x4 red square centred on p.
        locationMap = locationFrame.getBitmap();
        locationMap.setDrawColor(255, 0, 255);
        locationMap.drawFillRect(0, 0, locationMap.getWidth(), locationMap.getHeight());
        locationMap.setDrawColor(0, 0, 255);
        locationMap.drawFillRect(p.x - 3, p.y - 3, 6, 6);
        locationMap.setDrawColor(255, 0, 0);
        locationMap.drawFillRect(p.x - 2, p.y - 2, 4, 4);

        requestRedraw();
    }

    /**
     * Example with the defaults (not reversed, factor 1.9, map 200x200, game 100x100), x=10 and
     * z=5: newY is -5, newX is 1.9*10*200/100 = 38 and newY is 1.9*-5*200/100 = -19, so the result
     * is (38+78, -19+115) = (116, 96).
     */
    public Point translatePoint(int x, int y) {

        // need to translate point on map to grid coordinates
        int newX = x;
        int newY = -y;

        if (reversed) {
            newX = -x;
        }

        // factor is a double, so the whole product is computed in double and truncated only at the
        // cast.
        newX = (int) (factor * newX * mapWidth / gameWidth);
        newY = (int) (factor * newY * mapHeight / gameHeight);

        if (reversed) {
            // In reversed mode the scaled x becomes the vertical pixel and gets yOffset as the
            // horizontal shift.
            int oldX = newX;
            newX = newY;
            newY = oldX;
            return new Point(newX + yOffset, newY + xOffset);
        }

        return new Point(newX + xOffset, newY + yOffset);
    }

    public void setOffset(Point offset) {
        xOffset = offset.x;
        yOffset = offset.y;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
