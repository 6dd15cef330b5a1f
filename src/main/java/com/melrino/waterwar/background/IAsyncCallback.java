/*
 * Callback contract with two no-argument, no-result hooks: workToDo and onComplete.
 */
package com.melrino.waterwar.background;

public interface IAsyncCallback {
	public void workToDo();
	public void onComplete();
}
