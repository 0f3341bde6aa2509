/*
 * Holds one group's start X, Y position and canvas level, plus its ObjectHelper entries in
 * insertion order, as LevelManager fills them.
 */
package com.bradano.muteurs.Manager;

import java.util.ArrayList;
import java.util.List;

public class ObjectGroup {
	List<ObjectHelper> ListOH;
    private float startX = 0;
    /**
     * 90 and level 1 stay when the level file omits posY or CanvasLevel.
     */
    private float posY= 90; 
    
    private int CanvasLevel=1;


    public ObjectGroup()
	{
		ListOH = new ArrayList<ObjectHelper>();
	}
	
	public float getStartX() {
		return startX;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getPosY() {
		return posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}
	public List<ObjectHelper>getListOH()
	{
		return ListOH;
	}
	
	public void AddObject(ObjectHelper oh)
	{
		this.ListOH.add(oh);
	}

	public int getCanvasLevel() {
		return CanvasLevel;
	}

	public void setCanvasLevel(int canvasLevel) {
		CanvasLevel = canvasLevel;
	}

}
