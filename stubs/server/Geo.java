// Stand-in for the passenger app's back end (a replacement, not the real server): distance and
// route geometry helpers.
package server;

final class Geo {

    private static final double EARTH_RADIUS_KM = 6371.0088;

    private Geo() {
    }

    /** Great-circle (haversine) distance in kilometres. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The point at the given fraction (0..1) of the straight line from the first point to the second. */
    static double[] between(double lat1, double lon1, double lat2, double lon2, double fraction) {
        return new double[]{lat1 + (lat2 - lat1) * fraction, lon1 + (lon2 - lon1) * fraction};
    }

    /** Start, {@code inner} evenly spaced points, end. */
    static double[][] path(double lat1, double lon1, double lat2, double lon2, int inner) {
        double[][] points = new double[inner + 2][];
        for (int i = 0; i < points.length; i++) {
            points[i] = between(lat1, lon1, lat2, lon2, (double) i / (points.length - 1));
        }
        return points;
    }

    /** Google encoded-polyline format: 1e5 precision, deltas, zig-zag, 5-bit chunks offset by 63. */
    static String encodePolyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lon = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
