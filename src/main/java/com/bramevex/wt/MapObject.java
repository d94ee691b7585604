/*
 * Moves a WTGroup as a player body using simple physics and engine collision checks. Each update
 * (only while both notifyRender and the updateSound argument are true), it turns the group from
 * the turn flags, changes vel by walking or by falling, and then moves with up to six
 * collision-resolving attempts. The walking flag set by translate decides whether the next tick
 * walks or falls. vel and pos carry over between ticks. init derives the auxiliary values from the
 * public parameters, so changing those parameters needs another call to init. start and stop
 * switch updates on and off through notifyRender.
 */
package com.bramevex.wt;

import wildtangent.util.Vector3D;
import wildtangent.webdriver.WTCollisionInfo;
import wildtangent.webdriver.WTGroup;
import wildtangent.webdriver.WTVector3D;

public class MapObject
// Object for player, based partly on world physic model
// collision detection
{
    String sound = null;
    String stopSound = null;
    boolean playSound = false;

    WTGame game = null;
    WTGroup group = null;
    /**
     * Holds the latest collision result from translate, including the stand-up retry.
     */
    private WTCollisionInfo collInfo = null;
    /** Whether to notify on render events */
    boolean notifyRender = false;
    /** Whether to notify on collision events. */
    private boolean notifyCollision = true;

    // local parameters
    public float height = 80;              // object's height
    public float width = 10;               // object's width
    public float runAcc = 1200;            // running acceleration
    public float maxSpeed = 240;           // maximum horizontal speed
    public float sens = 1.5f;              // rotation sensibility
    public float walkAngle = 45;           // maximun floor steepness for walking
    public float surfaceFriction = 2;      // friction on surfaces
    public float airFriction = 0.1f;       // friction in the air (should be between 0 and 1)
    // auxiliary parameters
    private float height2;
    private float width2;
    private float stepHeight;
    private float maxAcc;
    private float maxSpeed2;
    private float accTime;
    private float grav;
    private float walkYNorm;
    /**
     * Velocity in world units per second. translate adds vel*dt to pos.
     */
    private Vector3D vel = new Vector3D();

    // local vectors
    private Vector3D thrust = new Vector3D();
    private Vector3D groupFor = new Vector3D();
    private Vector3D groupUp = new Vector3D();
    private Vector3D groupRight = new Vector3D();
    private Vector3D cameraFor = new Vector3D();
    private Vector3D cameraUp = new Vector3D();
    private Vector3D pos = new Vector3D();
    private Vector3D norm = new Vector3D();
    private Vector3D slideNorm = new Vector3D();
    private Vector3D ladderNorm = new Vector3D();
    /**
     * Set by translate from the surfaces it hits. walking is read on the next update to choose
     * walk or fall.
     */
    private boolean walking, sliding;
    public int collisionMethod = 1;

    /**
     * Input flags set from outside. They are read each tick by rotate and walk.
     */
    public boolean turnRight, turnLeft, forward, back;

    public MapObject(WTGame game, WTGroup group) {
        this.game = game;
        this.group = group;
        init();
    }

    /**
     * With the defaults: height2=40, width2=5, stepHeight=10, maxSpeed2=120, accTime=240/1200=0.2
     * and grav=-800.
     */
    public void init() {
        // auxiliary parameters
        height2 = height / 2;
        width2 = width / 2;
        stepHeight = height / 8;
        maxSpeed2 = maxSpeed / 2;
        maxAcc = runAcc;
        accTime = maxSpeed / maxAcc;
        grav = -(10 * height);

        // local vectors
        groupFor.setValues(group.getAbsoluteOrientationVector());
        groupUp.setValues(group.getAbsoluteOrientationUp());
        // groupRight is groupFor crossed with groupUp. rotate recomputes it every tick.
        Vector3D.getCrossProduct(groupFor, groupUp, groupRight);

        // set collision box
        group.setCollisionBox(
                -width2, width2, 0.0f, height, -width2, width2);
        group.setPickPriority(0);

        // cos 45 degrees is about 0.707. A surface whose normal has a y above this counts as
        // walkable ground in translate.
        walkYNorm = (float) Math.cos((walkAngle * Math.PI) / 180);
    }

    public void finalize() {
        collInfo = null;
        group = null;
    }

    void update(float timeTick, boolean updateSound) {
        // Movement and the sound need both flags. A frozen object makes no footsteps.
        if (notifyRender && updateSound) {
            // The tick length is read from the engine info slot 1.
            float dt = (float) game.getWT().getInfo(1);

            rotate(dt);
            if (walking) {
                walk(dt);
            } else {
                fall(dt);
            }
            translate(dt);
            updateSound();
        } else if (sound != null) {
            game.resources.stopSound("walk");
        }
    }

    private void rotate(float dt) {
        // XOR makes pressing both turn keys cancel out. With sens 1.5 and dt 0.02 the angle is
        // 0.03 per tick.
        if (turnLeft ^ turnRight) {
            float angle = dt * ((turnLeft ? -sens : 0.0f)
                    + (turnRight ? sens : 0.0f));
            groupFor.rotateY(angle);
            groupRight.rotateY(angle);
            group.setAbsoluteOrientationVector(
                    groupFor.x, groupFor.y, groupFor.z, groupUp.x, groupUp.y, groupUp.z);
        }
        // Recomputed even without turning, so groupRight always matches the current facing.
        Vector3D.getCrossProduct(groupFor, groupUp, groupRight);
    }

    private void fall(float dt) {
        // With airFriction 0.1, dt 0.02 and accTime 0.2, loss is 0.01, so 1% of the velocity is
        // lost. loss of 1 or more stops the object rather than flipping its sign.
        float loss = airFriction * dt / accTime;
        if (loss < 1) {
            vel.x -= vel.x * loss;
            vel.y -= vel.y * loss;
            vel.z -= vel.z * loss;
        } else {
            vel.x = 0.0f;
            vel.y = 0.0f;
            vel.z = 0.0f;
        }
        vel.y += grav * dt;
    }

    private void walk(float dt) {
        if (forward || back) {
            // Thrust is in local coordinates and only z is set, so it is pushed along groupFor.
            // For example, forward at dt 0.02 adds 1200*0.02 = 24 along the facing. thrust.z is
            // cleared afterwards so it does not carry into later ticks.
            thrust.z = dt * ((forward ? runAcc : 0.0f) + (back ? -runAcc : 0.0f));
            vel.x += thrust.x * groupRight.x + thrust.y * groupUp.x + thrust.z * groupFor.x;
            vel.z += thrust.x * groupRight.z + thrust.y * groupUp.z + thrust.z * groupFor.z;
            thrust.z = 0.0f;
        } else {
            // With surfaceFriction 2, loss is 0.2 at dt 0.02, so 20% of the horizontal speed is
            // lost per tick.
            float loss = surfaceFriction * dt / accTime;
            if (loss < 1) {
                vel.x -= vel.x * loss;
                vel.z -= vel.z * loss;
            } else {
                vel.x = 0.0f;
                vel.z = 0.0f;
            }
        }
        // Gravity is added while walking too. translate then removes it, either by the one-tick
        // correction on walkable ground or by projecting vel off the ground normal.
        vel.y += grav * dt;
        float velXZ = (float) Math.sqrt(vel.x * vel.x + vel.z * vel.z);
        // Only horizontal speed is capped. For example, (300, 0, 400) has speed 500 > 240, so both
        // parts scale by 0.48 to give (144, 0, 192).
        if (velXZ > maxSpeed) {
            vel.x *= maxSpeed / velXZ;
            vel.z *= maxSpeed / velXZ;
        }
    }

    private void translate(float dt) {
        // Both flags stay false unless a collision in this tick finds ground, so leaving a ledge
        // switches the next tick to fall.
        sliding = walking = false;
        int checks = 0;

        do {
            float newX = pos.x + vel.x * dt;
            float newY = pos.y + vel.y * dt;
            float newZ = pos.z + vel.z * dt;

            // Each attempt tries the whole remaining step vel*dt from the current pos. After a
            // hit, vel has had its component into the surface removed, so the next attempt slides
            // along it.
            if ((collInfo = group.checkCollision(newX, newY, newZ,
                    false, 1, collisionMethod)) == null) {
                pos.setValues(newX, newY, newZ);
                group.setAbsolutePosition(newX, newY, newZ);
                break;
            } else {
                String collName = collInfo.getHitObject().getName();
                if (notifyCollision) {
                    // The game is told on every hit attempt, so one tick can report the same
                    // object up to six times.
                    game.encounterObject(collName, WTGameEvent.PLAYER);
                }
            }

            // The engine's resolved position is committed before the response, so the object never
            // ends inside the hit surface.
            pos.setValues(collInfo.getNewPosition());
            group.setAbsolutePosition(pos.x, pos.y, pos.z);
            norm.setValues(collInfo.getImpactNormal());

            // A normal with y above 0.1 counts as ground. At or below that, the hit is treated as
            // a wall or ceiling.
            if (norm.y > 0.1) {                 // small ground slope
                if (norm.y > walkYNorm) {
                    if (!walking) {
                        // On the first ground contact of the tick, this adds back the grav*dt that
                        // walk or fall added, so standing still does not build up downward speed.
                        vel.y += -grav * dt;
                    }
                } else {                    // big ground slope
                    // Too steep to walk: downward speed is set from horizontal speed times
                    // norm.y/sqrt(1-norm.y^2). For example, norm.y 0.6 with horizontal speed 100
                    // gives 100*0.6/0.8 = 75, so vel.y is -75.
                    vel.y = -(float) (Math.sqrt(vel.x * vel.x + vel.z * vel.z) * norm.y / Math.sqrt(1 - norm.y * norm.y));
                    sliding = true;
                }
                walking = true;
            } else if (norm.y >= 0.0f) {
                // -- try standup
                group.setAbsolutePosition(pos.x, pos.y + stepHeight, pos.z);
                if ((collInfo = group.checkCollision(newX, newY, newZ,
                        false, 1, collisionMethod)) != null
                        && collInfo.getImpactNormal().getY() > walkYNorm) {
                    pos.setValues(collInfo.getNewPosition());
                    walking = true;
                    continue;
                } else {
                    // Otherwise the lift is undone and the wall is handled like any other hit.
                    group.setAbsolutePosition(pos.x, pos.y, pos.z);
                }
            }

            // Removes the part of vel that goes into the surface: vel -= (vel·n)n. For example,
            // (0,-50,100) against n (0,1,0) becomes (0,0,100).
            vel.addScaled(norm, -vel.dotProduct(norm));

        } while (++checks < 6);
    }

    private void updateSound() {
        if (playSound && sound != null) {
            // The walk loop plays only while on ground and moving faster than 10% of maxSpeed (24
            // by default). The length includes vertical speed. Otherwise the walk loop stops and
            // the stop loop plays, if one was set.
            if (vel.getLength() > 0.10f * maxSpeed && walking) {
                if (stopSound != null) {
                    game.resources.stopSound("stop");
                }

                if (!game.resources.getSound("walk").isPlaying()) {
                    game.resources.loopSound("walk");
                }

            } else {
                game.resources.stopSound("walk");
                if (stopSound != null && !game.resources.getSound("stop").isPlaying()) {
                    game.resources.loopSound("stop");
                }
            }
        }
    }

    /**
     * The file is loaded under the fixed key "walk", which updateSound and stop use. A later call
     * replaces it.
     */
    public void setSound(String file, boolean playSound) {
        enableSound(playSound);
        game.resources.loadSound("walk", file);
        sound = file;
    }

    public void setStopSound(String file) {
        // Loaded under the fixed key "stop", which updateSound loops while the object is slow or
        // airborne.
        game.resources.loadSound("stop", file);
        stopSound = file;
    }

    public void enableSound(boolean enable) {
        playSound = enable;
    }

    /**
     * Configures the camera and turns on the per-tick physics in update.
     */
    public void start() {
        game.getResourceManager().configureCamera();
        notifyRender = true;
    }

    public void stop() {
        if (sound != null) {
            game.resources.stopSound("walk");
        }
        if (stopSound != null) {
            game.resources.stopSound("stop");
        }
        notifyRender = false;
    }
    /**
     * Returns the internal pos vector itself, which changes every tick. LevelMap copies it with
     * setValues.
     */
    public Vector3D getLocation() {
        return pos;
    }
    public WTGroup getGroup() {
        return group;
    }

    public WTVector3D getOrientation() {
        return group.getOrientationVector();
    }

    public void setNotifyCollision(boolean notifyCollision) {
        this.notifyCollision = notifyCollision;
    }
    public boolean getNotifyCollision() {
        return notifyCollision;
    }
    /**
     * Sets whether to check collision events or not.
     * @param checkCollision set to 'true' to check object collision
     */
    public void setCheckCollision(boolean checkCollision) {
        // This uses the same flag as start and stop, so turning collision checking off also
        // freezes movement and sound in update.
        this.notifyRender = checkCollision;
    }

    /**
     * Returns whether this object is checking collision events.
     * @return whether this object is checking collision events
     */
    public boolean getCheckCollision() {
        return notifyRender;
    }
}
