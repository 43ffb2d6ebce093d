/*
 * Builds Android PathInterpolator instances. The outer createCubic delegates to the nested
 * factory, which makes an interpolator from a Path, from one quadratic control point, or from two
 * cubic control points.
 */
package app.ui.animation;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class Interpolators {
	public static Interpolator createCubic(float c1X, float c1Y, float c2X, float c2Y) {
		return PathFactory.createCubic(c1X, c1Y, c2X, c2Y);
	}

	public static class PathFactory {

		public static PathInterpolator fromPath(Path path) {
			return new PathInterpolator(path);
		}

		public static PathInterpolator createQuad(float controlX, float controlY) {
			return new PathInterpolator(controlX, controlY);
		}

		public static PathInterpolator createCubic(float c1X, float c1Y, float c2X, float c2Y) {
			return new PathInterpolator(c1X, c1Y, c2X, c2Y);
		}
	}

}
