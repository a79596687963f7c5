/*
 * Reads and writes named fields of a Property by reflection, logging every lookup or access
 * failure instead of throwing. The field is looked up with getDeclaredField on the runtime class,
 * so only fields declared directly on that class are found, not inherited ones.
 */
package tct.agente_inmobiliario.common;

import android.util.Log;

import java.lang.reflect.Field;

import tct.agente_inmobiliario.model.Property;

public class ReflectionHelper
{
	/**
	 * Returns the field's value as text through toString. A missing field, an access failure and a
	 * null value all give the empty string, so a caller cannot tell these cases apart.
	 */
	public static String getValueByReflection(Property property, String fieldName)
	{
		try
		{
			final Field reflectionField = property.getClass().getDeclaredField(fieldName);

			try
			{
				final Object value = reflectionField.get(property);

				if (value != null)
					return value.toString();
			}
			catch (IllegalAccessException iae)
			{
				Log.e("ReflectionHelper", "error getValueByReflection", iae);
			}
			catch (IllegalArgumentException iae)
			{
				Log.e("ReflectionHelper", "error getValueByReflection", iae);
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			Log.e("ReflectionHelper", "error getValueByReflection", nsfe);
		}

		return "";
	}

	/**
	 * The boolean is boxed and stored only if the field's type can take it. Otherwise the
	 * IllegalArgumentException is logged and the property is left unchanged.
	 */
	public static void setValueByReflection(Property property, String fieldName, boolean value)
	{
		try
		{
			final Field reflectionField = property.getClass().getDeclaredField(fieldName);

			try
			{
				reflectionField.set(property, value);
			}
			catch (IllegalAccessException iae)
			{
				Log.e("ReflectionHelper", "error setValueByReflection", iae);
			}
			catch (IllegalArgumentException iae)
			{
				Log.e("ReflectionHelper", "error setValueByReflection", iae);
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			Log.e("ReflectionHelper", "error setValueByReflection", nsfe);
		}
	}

	/**
	 * Same lookup and error handling as the boolean overload. A field whose type cannot hold a
	 * String raises IllegalArgumentException, which is only logged.
	 */
	public static void setValueByReflection(Property property, String fieldName, String value)
	{
		try
		{
			final Field reflectionField = property.getClass().getDeclaredField(fieldName);

			try
			{
				reflectionField.set(property, value);
			}
			catch (IllegalAccessException iae)
			{
				Log.e("ReflectionHelper", "error setValueByReflection", iae);
			}
			catch (IllegalArgumentException iae)
			{
				Log.e("ReflectionHelper", "error setValueByReflection", iae);
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			Log.e("ReflectionHelper", "error setValueByReflection", nsfe);
		}
	}
}
