/* Stand-in for android.util.FloatMath, which left the Android SDK in API 23. */
package android.util;

public class FloatMath {
	public static float sqrt(final float pValue) {
		return (float) Math.sqrt(pValue);
	}

	public static float sin(final float pAngle) {
		return (float) Math.sin(pAngle);
	}

	public static float cos(final float pAngle) {
		return (float) Math.cos(pAngle);
	}
}
