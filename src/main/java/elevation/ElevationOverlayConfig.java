/*
 * Resolves from the context's theme, once at construction, whether the elevation overlay is on
 * (false by default), three int values through b_2.u (0 by default) and the screen density, and
 * keeps them all in final fields.
 */
package elevation;

import android.content.Context;
import android.support.v4.media.session.b_2;

import attrs.AttrUtils;

import com.evroza.app.R;

public final class ElevationOverlayConfig {
	/**
	 * Math.round of 5.1000000000000005 gives 5.
	 */
	public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005);

	public final boolean overlayEnabled;
	public final int overlayColor;
	public final int overlayAccentColor;
	public final int surfaceColor;
	public final float density;

	public ElevationOverlayConfig(Context context) {
		overlayEnabled = AttrUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
		overlayColor = b_2.u(context, R.attr.elevationOverlayColor, 0);
		overlayAccentColor = b_2.u(context, R.attr.elevationOverlayAccentColor, 0);
		surfaceColor = b_2.u(context, R.attr.colorSurface, 0);
		density = context.getResources().getDisplayMetrics().density;
	}
}
