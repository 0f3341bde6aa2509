/*
 * Carries the settings of one level object: sprite type, unit count, flip flags and a finished
 * flag for the first object, plus position and flips for an optional second object; each field is
 * only set and read through plain accessors.
 */
package com.bradano.muteurs.Manager;

import com.bradano.muteurs.Object.ObjectSpriteType;

public class ObjectHelper {
	/* Information de haut niveau */
	private ObjectSpriteType Type=ObjectSpriteType.STRIPE;
	/* Information du premier objet */
	private int UnitObject=1;
	/**
	 * The parser sets at most one of the two flip flags per entry; only direct setter calls can
	 * set both.
	 */
	boolean flippedHorizontal=false;
	boolean flippedVertical=false;
	private boolean Finished=false;
	/* Information pour ajouter un deuxieme object de longeur 1 */
	private float subposX = 0;
	private float subposY= 0;
	private boolean subFlippedHorizontal=false;
	private boolean subFlippedVertical=false;

	
	public ObjectHelper()
	{
	}

	/**
	 * Sets only the unit count; all other fields keep their defaults.
	 */
	public ObjectHelper(int UnitObject)
	{
		this.UnitObject=UnitObject;
	}

	public int getUnitObject() {
		return UnitObject;
	}
	public void setUnitObject(int unitObject) {
		UnitObject = unitObject;
	}
	public boolean isFlippedHorizontal() {
		return flippedHorizontal;
	}
	public void setFlippedHorizontal(boolean flippedHorizontal) {
		this.flippedHorizontal = flippedHorizontal;
	}
	public boolean isFlippedVertical() {
		return flippedVertical;
	}
	public void setFlippedVertical(boolean flippedVertical) {
		this.flippedVertical = flippedVertical;
	}
	public ObjectSpriteType getType() {
		return Type;
	}

	public void setType(ObjectSpriteType type) {
		Type = type;
	}
	public boolean isFinished() {
		return Finished;
	}
	public void setFinished(boolean finished) {
		Finished = finished;
	}

	public float getSubposX() {
		return subposX;
	}

	public void setSubposX(float subposX) {
		this.subposX = subposX;
	}

	public float getSubposY() {
		return subposY;
	}

	public void setSubposY(float subposY) {
		this.subposY = subposY;
	}

	public boolean isSubFlippedHorizontal() {
		return subFlippedHorizontal;
	}

	public void setSubFlippedHorizontal(boolean subFlippedHorizontal) {
		this.subFlippedHorizontal = subFlippedHorizontal;
	}

	public boolean isSubFlippedVertical() {
		return subFlippedVertical;
	}

	public void setSubFlippedVertical(boolean subFlippedVertical) {
		this.subFlippedVertical = subFlippedVertical;
	}

}
