/*
 * Collects the sprites of one class that lie in the scene lattice cells listed by a sprite's
 * vision. The three choices are all cells in view, cells just moved into, or cells just moved out
 * of. Each method reads the sprite's scene, gets that scene's cell group for the class, then
 * appends every listed cell's sprites in index order. A missing scene or group is logged, and the
 * method returns an empty list.
 */
package jsa.game.sprite;

import java.util.ArrayList;
import java.util.List;

import jsa.game.scene.Scene;
import jsa.game.scene.SpritesInLattice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpriteUtil {

    private static Logger logger = LoggerFactory.getLogger(SpriteUtil.class);

    //获取精灵视野内的用户模型
    public static <T extends ISprite> List<T> getUserModelsInView(ISprite sprite, Class<T> cls) {
        Scene scene = sprite.getScene();
        List<T> usersIn = new ArrayList<T>();
        if (null == scene) {
            logger.error("getUserModelsInView scene is null !");
            return usersIn;
        }

        // Only this method checks for a missing vision. The other two call getVision() without a
        // check, so the sprite must have a vision set before calling them.
        if (null == sprite.getVision()) {
            logger.error("Vision is null ,getSceneId=" + scene.getSceneModel().getSceneId());
            return usersIn;
        }
        List<Integer> indexes = sprite.getVision().getVisionIndexes();
        SpritesInLattice<T> userGroup = scene.getSpritesInLattice(cls);

        if (null == userGroup) {
            logger.error("scene.getSpritesInLattice(cls) is null ,getSceneId=" + scene.getSceneModel().getSceneId());
            return usersIn;
        }

        // Each cell's sprites are appended in turn with no de-duplication, so the result order
        // follows the vision's index order.
        for (int i = 0; i < indexes.size(); i++) {
            Integer index = indexes.get(i);
            usersIn.addAll(userGroup.getSpritesByIndex(index));
        }

        return usersIn;
    }

    //获取精灵移入可视范围中的用户模型
    public static <T extends ISprite> List<T> getUserModelsMoveIn(ISprite sprite, Class<T> cls) {
        Scene scene = sprite.getScene();
        List<T> usersIn = new ArrayList<T>();

        if (null == scene) {
            logger.error("getUserModelsMoveIn scene is null !");
            return usersIn;
        }
        // These are the indexes of cells that have just entered view. There is no null check on
        // the vision here.
        List<Integer> indexes = sprite.getVision().getMoveInIndexes();
        SpritesInLattice<T> userGroup = scene.getSpritesInLattice(cls);

        if (null == userGroup) {
            logger.error("scene.getSpritesInLattice(cls) is null ,getSceneId=" + scene.getSceneModel().getSceneId());
            return usersIn;
        }

        for (int i = 0; i < indexes.size(); i++) {
            Integer index = indexes.get(i);
            usersIn.addAll(userGroup.getSpritesByIndex(index));
        }

        return usersIn;
    }

    //获取精灵移出可视范围中的用户模型
    public static <T extends ISprite> List<T> getUserModelsMoveOut(ISprite sprite, Class<T> cls) {
        List<T> usersIn = new ArrayList<T>();
        Scene scene = sprite.getScene();

        if (null == scene) {
            logger.error("getUserModelsMoveOut scene is null !");
            return usersIn;
        }

        // Same steps as getUserModelsMoveIn, but over the indexes of cells that have just left
        // view.
        List<Integer> indexes = sprite.getVision().getMoveOutIndexes();
        SpritesInLattice<T> userGroup = scene.getSpritesInLattice(cls);

        if (null == userGroup) {
            logger.error("scene.getSpritesInLattice(cls) is null ,getSceneId=" + scene.getSceneModel().getSceneId());
            return usersIn;
        }

        for (int i = 0; i < indexes.size(); i++) {
            Integer index = indexes.get(i);
            usersIn.addAll(userGroup.getSpritesByIndex(index));
        }

        return usersIn;
    }

}
