/*
 * Keeps a fixed-size pool of entities in which slots 0 to count are live and the rest are free.
 * The constructor fills the pool from one prototype and its deepCopy clones. create takes the next
 * free slot; delete swaps a freed slot with the last live one and rewrites both IDs so each
 * entity's ID stays equal to its index; resetAll and clearAllExplosion free every slot at once.
 */
package com.melrino.waterwar.managers;

import com.melrino.waterwar.State;
import com.melrino.waterwar.entity.Bullet;
import com.melrino.waterwar.entity.Entity;
import com.melrino.waterwar.entity.EntityType;
import com.melrino.waterwar.entity.Explosion;
import com.melrino.waterwar.entity.WaterDrop;

public class ElementsManager {
	public int scenarioCount = 0;	
	/**
	 * Index of the last live slot; -1 means the pool is empty, which is why getCount adds one.
	 */
	private int count = -1;
	private int capacity;
	public Entity[] elements;
	
	public ElementsManager(int capacity, Entity element) {
		this.capacity = capacity;
		elements = new Entity[capacity];
		// Stops at index 1 so the prototype itself fills slot 0; capacity must be at least 1.
		for (int i=elements.length-1; i>0; --i) {
			elements[i] = element.deepCopy();
			elements[i].setID(i);
		}
		elements[0] = element;
		elements[0].setID(0);
	}
	
	public int getCount() {
		return count+1;
	}

	public int getScenarioCount() {
		return scenarioCount;
	}

	public int getCapacity() {
		return capacity;
	}

	public Entity getByIndex(int index) {
		return elements[index];
	}
	
	/**
	 * Returns null when every slot is live.
	 */
	public Entity create() throws NullPointerException {
		Entity element = null;
		if (count+1 < capacity) {
			++count;
			elements[count].create();
			element = elements[count];
		}
		return element;
	}
	
	public Entity create(int  directionOrDroptype) {
		Entity element = null;
		if (count+1 < capacity) {
			++count;
			int type = elements[count].getType();
			
			// Entities of other types still take the slot but get no create call.
			switch(type) {
			case EntityType.ExplosionBullet:
				((Explosion) elements[count]).create(directionOrDroptype);
				break;
			case EntityType.Bullet:
				((Bullet) elements[count]).create(directionOrDroptype);
				break;				
			case EntityType.WaterDrop:
				((WaterDrop) elements[count]).create(directionOrDroptype);
				break;				
			}
			
			element = elements[count];
		}
		return element;
	}

	/**
	 * Example: count 4, delete(1) moves the entity from slot 4 into slot 1, the freed one into
	 * slot 4, sets IDs 1 and 4, and leaves count 3. i must be a live index.
	 */
	public void delete(int i) {
		Entity temp_element = elements[i]; 
		elements[i] = elements[count];
		elements[count] = temp_element;
		elements[i].setID(i);
		elements[count].setID(count);
		count--;		
	}
	
	public void clearAllExplosion() {
		count = -1;
		for (int i=0; i<elements.length; ++i) {
			
			elements[i].reset();
			
			elements[i].setVisible(false);
			elements[i].setState(State.isDead);
		}
	}
	
	public void resetAll() {
		count = -1;
		for (int i=0; i<elements.length; ++i) {
			elements[i].reset();
			elements[i].setState(State.isDead);
			elements[i].setVisible(false);
		}
	}
	
	public boolean isAllDead() {
		for (int i=0; i<elements.length; ++i) {
			// Every slot is checked, free ones included; an entity counts as dead unless it is
			// animating or normal.
			if (State.isAnimate == elements[i].getState() || State.isNormal == elements[i].getState()) {
				return false;
			}
		}
		return true;
	}
}
