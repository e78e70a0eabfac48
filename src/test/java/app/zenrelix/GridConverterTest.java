/*
 * Checks GridConverter: Bern's coordinates land on grid origin 600000/200000 within 2 units, and a
 * Zurich point converts to the grid and back within 0.0001 degrees.
 */
package app.zenrelix;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class GridConverterTest {

    @Test
    public void bernIsTheGridOriginAndConvertsBack() {
        GridPoint bern = GridConverter.toGridPoint(46.95108, 7.43864);
        assertEquals(600000, bern.easting, 2);
        assertEquals(200000, bern.northing, 2);

        GridPoint zurich = GridConverter.toGridPoint(47.3769, 8.5417);
        LatLng back = GridConverter.toLatLng(zurich);
        assertEquals(47.3769, back.latitude, 0.0001);
        assertEquals(8.5417, back.longitude, 0.0001);
    }
}
