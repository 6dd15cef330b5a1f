/*
 * Entity type codes from 256 up, clear of Subject's item codes 0–15.
 */
package com.melrino.waterwar.entity;

public class EntityType {
	public static final int Bullet = 256;
	public static final int WaterDrop = 257;
	public static final int ExplosionBullet = 258;
	public static final int ExplosionDrop = 259;
}
