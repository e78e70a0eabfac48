package app.zenrelix;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Converter between grid coordinates and WGS84 latitude/longitude.
 */
public class GridConverter {
    /**
     * One shared converter, created by the first getInstance call.
     */
    private static GridConverter instance = null;
    private byte[] gridData;
    private Activity activity;

    /**
     * Load grid data into memory
     */
    private GridConverter(Activity activity) {
        this.activity = activity;
        // gridData is null when the asset cannot be read. The conversion methods are static and
        // never read it.
        gridData = loadGridData();
    }

    /**
     * Loads the grid data bytes from the assets
     */
    private byte[] loadGridData() {
        AssetManager amgr = activity.getAssets();
        InputStream is = null;
        try {
            is = amgr.open("zeckengrid");
            ByteArrayOutputStream ou = new ByteArrayOutputStream();
            byte[] buff = new byte[16 * 1024];
            int rd;
            // read returns -1 only at end of stream. Copying just rd bytes stops a short final
            // read from adding old buffer contents.
            while ((rd = is.read(buff, 0, buff.length)) != -1) {
                ou.write(buff, 0, rd);
            }
            ou.flush();
            return ou.toByteArray();
        } catch (IOException e) {
            Log.e("fireblight", "IOException reading zeckengrid");
            // A read failure is logged and reported as null, not thrown.
            return null;
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {}
        }
    }

    /**
     * Convert grid point to LatLng value
     */
    public static LatLng toLatLng(GridPoint gridPoint) {
        int x = gridPoint.easting;
        int y = gridPoint.northing;

        // Calculate the Latitude and Longitude in decimal

        // Convert easting and northing to auxiliary values Y and X

        double Yaux = (x - 600000.0f) / 1000000f;
        double Xaux = (y - 200000.0f) / 1000000f;

        // Calculate lambda (lng) and phi (lat)

        double lng = 2.6779094F + 4.728982F * Yaux + 0.791484F * Yaux * Xaux
                + 0.1306F * Yaux * Math.pow(Xaux, 2) - 0.0436F * Math.pow(Yaux, 3);
        // The polynomial works in units of 10000 arcseconds, the same units toGridPoint uses.
        // Multiplying by 100/36 (10000 / 3600) turns them into degrees.
        lng = lng * 100F / 36F;

        double lat = 16.90239F + 3.238272F * Xaux - 0.270978F * Math.pow(Yaux, 2)
                - 0.002528F * Math.pow(Xaux, 2) - 0.0447F * Math.pow(Yaux, 2) * Xaux
                - 0.014F * Math.pow(Xaux, 3);
        lat = lat * 100F / 36F;


        return new LatLng(lat, lng);

    }

    /**
     * Convert lat/lng to a grid point
     */
    public static GridPoint toGridPoint(double lat, double lng) {
        // Convert decimal lat/lng to auxiliary values based on arcseconds
        double latAux = (lat * 3600.0 - 169028.66F) / 10000.0;
        // Degrees times 3600 gives arcseconds, which are then offset and divided into units of
        // 10000 arcseconds.
        double lngAux = (lng * 3600.0 - 26782.5F) / 10000.0;

        // Calculate easting and northing
        int easting = (int) Math.round(211455.94F * lngAux + 600072.37F - 10938.51F * lngAux * latAux
                - 0.36F * lngAux * Math.pow(latAux, 2)
                - 44.54F * Math.pow(lngAux, 3));
        int northing = (int) Math.round(308807.94F * latAux + 200147.07F + 3745.25F * Math.pow(lngAux, 2)
                + 76.63F * Math.pow(latAux, 2)
                - 194.56F * Math.pow(lngAux, 2) * latAux
                + 119.79F * Math.pow(latAux, 3));

        return new GridPoint(easting, northing);
    }

    /**
     * Get the singleton instance of this GridConverter
     */
    public static GridConverter getInstance(Activity activity) {
        // The grid asset is loaded only on the first call. Later calls only replace the stored
        // activity.
        if (null == instance) {
            instance = new GridConverter(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Clears the shared SessionState and leaves this converter untouched.
     */
    public void refresh() {
        final SessionState sessionState = SessionState.getInstance();
        sessionState.clear();
    }

    /**
     * Cloning is refused so the single instance cannot be copied.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
