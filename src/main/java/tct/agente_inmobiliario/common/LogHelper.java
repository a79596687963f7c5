/*
 * Writes Android log entries tagged with the calling class, and for errors the calling method,
 * found by inspecting the current thread's stack.
 */
package tct.agente_inmobiliario.common;

import android.util.Log;

public class LogHelper
{
    public static void i(String msg)
    {
        Log.i(getClassName(), msg);
    }

    public static void e(Throwable tr)
    {
        Log.e(getClassName(), getMethodName(), tr);
    }

    public static String getClassName()
    {
        // Index 4 skips the frames of the stack walk, this method and i or e, which leaves the
        // caller of i or e. Calling this method directly shifts the result by one frame.
        return Thread.currentThread().getStackTrace()[4].getClassName();
    }

    public static String getMethodName()
    {
        return Thread.currentThread().getStackTrace()[4].getMethodName();
    }
}
