package europe.de.ftdevelop.toolbox;

import android.graphics.Point;
import android.graphics.PointF;

public class GeoUtilities
{

	private static int TILE_SIZE = 256;
	
	/**
	 * Converts WGS84 Latitude and Longitude (in degrees)
	 * into normalised (0 to 1) Spherical Mercator X and Y coordinates.
	 */
	public static PointF toNormalisedPixelCoords(double lat1, double lng1)
	{
		double longitude = lng1;
		// Wraps longitudes over 180 once, e.g. 190 becomes -170. Values below -180 are left as
		// they are.
		if (longitude > 180) {
			longitude -= 360;
		}
		// Longitude -180 maps to 0, 0 maps to 0.5 and 180 maps to 1.
		double x = (longitude + 180) / 360;
		double latRad = Math.toRadians(lat1);
		// Latitude 0 gives y = 0.5. Northern latitudes give smaller y, and latitudes near the
		// poles fall outside 0 to 1.
		double y = (0.5 - Math.log(Math.tan(latRad/2 + Math.PI/4))/Math.PI/2);
		return new PointF((float)x, (float)y);
	}
	
	/**
	 * Given WGS84 Latitude and Longude coordinates (in degrees) and an OSM zoom level,
	 * calculate the OSM tile number (x and y) which
	 * contains that WGS84 coordinate.
	 */
	public static Point toTileXY(double lat, double lng, int zoom) {
		PointF normalisedPoint = toNormalisedPixelCoords(lat, lng);
		// Zoom counts the other way round: zoom 17 is a single tile and zoom 16 is 2 by 2. Zoom
		// must stay within 0 to 17 for the shift to give a power of two.
		int tilesAtThisZoom = 1 << (17 - zoom); // == pow(2, 17-zoom) == number of tiles in x and y directions
		return new Point((int)(normalisedPoint.x * tilesAtThisZoom), (int)(normalisedPoint.y * tilesAtThisZoom));	
	}	
	/**
	 * Given WGS84 Latitude and Longude coordinates (in degrees) and an OSM zoom level,
	 * calculate the pixel offset within the corresponding OSM tile
	 * of that WGS84 position.
	 */
	public static Point getPixelOffsetInTile(double lat, double lng, int zoom) {
		Point zoomedPixels = toZoomedPixelCoords(lat, lng, zoom);
		// E.g. zoomed pixel x = 300 lies 44 pixels into its tile.
		return new Point(zoomedPixels.x % TILE_SIZE, zoomedPixels.y % TILE_SIZE);
	}
	
	/**
	 * Given WGS84 Latitude and Longude coordinates (in degrees) and an OSM zoom level,
	 * calculate the pixel position within the arrayy of pixels composing the entire
	 * OpenStreetMap at that zoom level that
	 * contains that WGS84 coordinate.
	 */
	public static Point toZoomedPixelCoords(double lat, double lng, int zoom) {
		PointF normalisedPoint = toNormalisedPixelCoords(lat, lng);
		double pixelsAtThisZoom = TILE_SIZE * (1 << (17 - zoom)); // == pow(2, 17-zoom) * 256
		return new Point((int)(normalisedPoint.x * pixelsAtThisZoom), (int)(normalisedPoint.y * pixelsAtThisZoom));		
	}	
	
}
