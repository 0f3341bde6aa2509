/*
 * Stand-in for AndEngine's IMenuItem: an entry of a menu, known by its id.
 */
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();
}
