/*
 * Checks the Web Mercator conversions from latitude and longitude to normalised coordinates, tile
 * indexes, zoomed pixels and the pixel offset inside a 256-pixel tile.
 */
package europe.de.ftdevelop.toolbox;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.graphics.PointF;

import org.junit.Test;

public class GeoUtilitiesTest extends ToolboxTestBase
{
	@Test
	public void givesMercatorCoordinatesTilesAndPixels()
	{
		PointF origin = GeoUtilities.toNormalisedPixelCoords(0, 0);
		assertEquals(0.5f, origin.x, 1e-6f);
		assertEquals(0.5f, origin.y, 1e-6f);
		// 270 degrees east is (270 + 180) / 360 = 1.25 of the world width, which wraps to 0.25.
		PointF east = GeoUtilities.toNormalisedPixelCoords(0, 270);
		assertEquals(0.25f, east.x, 1e-6f);
		// 85.0511 is the Mercator latitude limit, where y reaches the top edge at 0.
		PointF north = GeoUtilities.toNormalisedPixelCoords(85.0511, 0);
		assertEquals(0f, north.y, 1e-4f);

		// At zoom 17 the world is one tile and at 16 it is two per side, so the centre at 0.5
		// falls in tile 1; a lower number means more tiles here.
		assertEquals(new Point(0, 0), GeoUtilities.toTileXY(0, 0, 17));
		assertEquals(new Point(1, 1), GeoUtilities.toTileXY(0, 0, 16));
		// 0.5 × 512 pixels gives 256, which is offset 0 in tile 1; at zoom 17 the world is 256
		// pixels wide, so 0.5 × 256 = 128.
		assertEquals(new Point(256, 256), GeoUtilities.toZoomedPixelCoords(0, 0, 16));
		assertEquals(new Point(0, 0), GeoUtilities.getPixelOffsetInTile(0, 0, 16));
		assertEquals(new Point(128, 128), GeoUtilities.getPixelOffsetInTile(0, 0, 17));
	}
}
