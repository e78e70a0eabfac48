package app.zenrelix;

/**
 * Structure for a grid point containing easting and northing
 */
public class GridPoint {
    /**
     * Whole-number grid coordinates, public and mutable, with no range checks.
     */
    public int easting;
    public int northing;

    GridPoint(int easting, int northing) {
        this.easting = easting;
        this.northing = northing;
    }
}
