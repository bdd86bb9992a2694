/*
 * Holds a single index that starts at -1.
 */
package dormerix.board;

 final class Marker {
	public int index = -1;
}
