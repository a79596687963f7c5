/*
 * Holds a single no-argument callback interface for image-picking listeners.
 */
package tct.agente_inmobiliario.common;

public class PickImagesUtils
{
    public interface OnPickImagesListener
    {
        public void OnPickImages();
    }
}
