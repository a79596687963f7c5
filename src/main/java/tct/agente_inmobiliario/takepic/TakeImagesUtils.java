/*
 * Holds a callback interface for code that is told when images have been taken.
 */
package tct.agente_inmobiliario.takepic;

public class TakeImagesUtils {
	public interface OnTakeImagesListener	{
		public void OnTakeImages();
	}
}
