/*
 * Runs pairwise collision tests by calling collidesWith between entities taken from
 * ElementsManager element lists; the group-against-one-entity form stops at the first group
 * element whose collidesWith returns true, while the group-against-group form tests every pair.
 */
package com.melrino.waterwar;

import com.melrino.waterwar.entity.Entity;
import com.melrino.waterwar.managers.ElementsManager;

public class Collision {

    /**
     * 检查两组物体的循环检测
     */
    public static void check(ElementsManager group1, ElementsManager group2) {
        for (Entity e1 : group1.elements) {
            for (Entity e2 : group2.elements) {
                e1.collidesWith(e2);
            }
        }
    }

    public static void check(ElementsManager group, Entity entity) {
        for (Entity e : group.elements) {
            if (e.collidesWith(entity)) {
                break;
            }
        }
    }

    public static void check(Entity e1, Entity e2) {
        e1.collidesWith(e2);
    }
}
