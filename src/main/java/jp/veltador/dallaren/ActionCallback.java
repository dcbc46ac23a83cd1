/*
 * A one-method callback interface whose onDone takes no arguments and returns nothing.
 */
package jp.veltador.dallaren;

public abstract interface ActionCallback {

	public abstract void onDone();

}
