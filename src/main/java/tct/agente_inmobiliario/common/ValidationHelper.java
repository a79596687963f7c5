/*
 * Checks whether text is a non-empty e-mail address using the platform e-mail pattern.
 */
package tct.agente_inmobiliario.common;

import android.text.TextUtils;
import android.util.Patterns;

public final class ValidationHelper
{
	public static final boolean isValidEmail(CharSequence target)
	{
		// A null or empty value is rejected before the pattern runs.
		if (TextUtils.isEmpty(target))
		{
			return false;
		}
		else
		{
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
}
